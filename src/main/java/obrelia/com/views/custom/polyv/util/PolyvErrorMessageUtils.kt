package obrelia.com.views.custom.polyv.util

/** Text shown when the player reports a play error; callers append the code. */
object PolyvErrorMessageUtils {

    fun getPlayErrorMessage(playErrorReason: Int): String {
        return "视频播放失败，请重试"
    }
}
