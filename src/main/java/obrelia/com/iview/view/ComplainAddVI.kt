/*
 * Single no-argument callback that signals the complaint submission result has arrived.
 */
package obrelia.com.iview.view

/**
 *
 * 投诉界面
 */
interface ComplainAddVI {
    fun cmtCompV2Res()
}
