// Stand-in for the ad dialog library's AdInfo (an ad service not rebuilt): the app only holds a
// list of this type.
package com.uuch.adlibrary.bean;

public class AdInfo {
}
