package obrelia.com.views.custom.polyv.util

enum class PlayMode(// 播放模式对应的code码
        val code: Int) {

    landScape(3), // 横屏 播放
    portrait(4); // 竖屏 播放

    companion object {


        /**
         * @param code 播放模式对应的code码
         * @return 根据code码返回播放模式
         */
        fun getPlayMode(code: Int): PlayMode? {
            // Only codes 3 and 4 map to a mode; any other code returns null.
            when (code) {
                3 -> return PlayMode.landScape
                4 -> return PlayMode.portrait
                else -> return null
            }
        }

    }


}
