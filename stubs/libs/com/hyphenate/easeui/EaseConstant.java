/* Plain stand-in for EaseUI (com.hyphenate.easeui.EaseConstant): base class of the app's Constant. */
package com.hyphenate.easeui;

public class EaseConstant {
}
