/*
 * Turns objects of type g0.b_2 and g0.c_2 into MenuItem and SubMenu wrappers, bound to the context
 * given at construction. Each source object gets one wrapper, kept in a cache that is created on
 * first use, so a repeated lookup returns the same instance. Any other item or sub menu is
 * returned unchanged.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import menu.c_2;
import menu.g_2;

public abstract class BaseMenuWrapper {
    public final Context context;
    public r.g_2<g0.b_2, MenuItem> menuItemCache;
    public r.g_2<g0.c_2, SubMenu> subMenuCache;

    public BaseMenuWrapper(Context context) {
        this.context = context;
    }

    // Wraps a support menu item, reusing a cached wrapper when one exists
    public final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        if (menuItem instanceof g0.b_2) {
            g0.b_2 supportMenuItem = (g0.b_2) menuItem;
            // The cache stays null until the first matching item arrives, so it has to be created
            // before the lookup.
            if (this.menuItemCache == null) {
                this.menuItemCache = new r.g_2<>();
            }
            // A cache miss gives null, so a wrapper is built and stored under the same item; a
            // second call with that item then returns the first wrapper.
            menuItem = this.menuItemCache.getOrDefault(menuItem, null);
            if (menuItem == null) {
                menuItem = new c_2(this.context, supportMenuItem);
                this.menuItemCache.put(supportMenuItem, menuItem);
            }
        }
        return menuItem;
    }

    // Wraps a support sub menu, reusing a cached wrapper when one exists
    public final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        if (subMenu instanceof g0.c_2) {
            g0.c_2 supportSubMenu = (g0.c_2) subMenu;
            if (this.subMenuCache == null) {
                this.subMenuCache = new r.g_2<>();
            }
            SubMenu wrapper = this.subMenuCache.get(supportSubMenu);
            if (wrapper == null) {
                wrapper = new g_2(this.context, supportSubMenu);
                this.subMenuCache.put(supportSubMenu, wrapper);
            }
            return wrapper;
        }
        return subMenu;
    }
}
