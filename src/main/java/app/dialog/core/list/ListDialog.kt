package app.dialog.core.list

/** The dialog a list sheet's listener is told about: the sheet's host dialog. */
typealias ListDialog = app.dialog.core.base.BaseDialog
