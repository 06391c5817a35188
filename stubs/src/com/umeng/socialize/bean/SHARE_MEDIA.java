// Stand-in for the com.umeng sign-in/share SDK, written from the app's calls.
package com.umeng.socialize.bean;

/**
 * The real enum has many more platforms, such as QQ and SINA.
 */
public enum SHARE_MEDIA { WEIXIN }
