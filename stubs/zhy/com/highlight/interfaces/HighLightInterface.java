/*
 * Stand-in for the HighLight guide library's interfaces.HighLightInterface: the callbacks the app
 * registers on a HighLight.
 */
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    /** Called once the activity's content has been laid out, so target views can be measured. */
    interface OnLayoutCallback {
        void onLayouted();
    }

    /** Called on a click on the guide overlay. */
    interface OnClickCallback {
        void onClick();
    }
}
