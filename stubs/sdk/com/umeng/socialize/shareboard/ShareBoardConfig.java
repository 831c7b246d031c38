// Stand-in for the Umeng share SDK (not served by any registry): how the share board looks.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 2;
    public static final int BG_SHAPE_CIRCULAR = 1;
    private int position;
    private int itemShape;
    private String cancelText;
    private boolean titleVisible = true;

    public void setShareboardPostion(int position) {
        this.position = position;
    }

    public void setMenuItemBackgroundShape(int shape) {
        this.itemShape = shape;
    }

    public void setCancelButtonText(String text) {
        this.cancelText = text;
    }

    public void setTitleVisibility(boolean visible) {
        this.titleVisible = visible;
    }
}
