/*
 * Holds int resource ids for the download library's strings, numbered consecutively from
 * 2131689634 to 2131689642. Because they are static final constants, their values are copied into
 * compiled callers, and the private constructor stops instantiation.
 */
package com.download.library;

public final class R$string {
    public static final int download_click_open = 2131689634;
    public static final int download_coming_soon_download = 2131689635;
    public static final int download_current_downloaded_length = 2131689636;
    public static final int download_current_downloading_progress = 2131689637;
    public static final int download_download_fail = 2131689638;
    public static final int download_file_download = 2131689639;
    public static final int download_paused = 2131689640;
    public static final int download_tips = 2131689641;
    public static final int download_trickter = 2131689642;

    private R$string() {
    }
}
