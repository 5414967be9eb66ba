package callbacks;

import menu.MenuAction;

/** Receives the song options popup's choices. */
public interface MenuListener {
    /**
     * One call per choice; the action says which option was tapped.
     */
    void onMenuAction(MenuAction action);
}
