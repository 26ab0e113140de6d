/*
 * Home menu entry; the no-arg constructor leaves both ids at -1 and the label empty.
 */
package obrelia.com.model.apps

class HomeMenu {
    var menuImgId: Int=-1
    var menuLabel: String=""
    var menuId:Int=-1
    constructor()
    constructor(menuImgId: Int, menuLabel: String, menuId: Int) {
        this.menuImgId = menuImgId
        this.menuLabel = menuLabel
        this.menuId = menuId
    }

}
