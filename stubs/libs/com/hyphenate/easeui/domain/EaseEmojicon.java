/* Plain stand-in for EaseUI (com.hyphenate.easeui.domain.EaseEmojicon): an emoji; the app defines none. */
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
}
