/*
 * ActionView that adds an image URL and is marked Serializable.
 */
package obrelia.com.model.compont.atom

import java.io.Serializable
import obrelia.com.model.compont.conf.ActionView

/**
 * 原子类，自定义图片对象
 */
class AtImage: ActionView(), Serializable {
    var imageUrl:String=""
}
