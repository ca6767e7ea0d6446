// Plain stand-in for the Baidu Map SDK overlay description (the map is a renderer here).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
