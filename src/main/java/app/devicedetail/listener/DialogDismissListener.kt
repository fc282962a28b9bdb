package app.devicedetail.listener

object DialogDismissListener : d.n.a.j.g.d_2.a {

    /**
     * Every button index just dismisses the dialog.
     */
    override fun a(dialog: d.n.a.j.g.b, index: Int) {
        dialog.dismiss()
    }

}
