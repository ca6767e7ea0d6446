// Plain stand-in for the Baidu Map SDK logo position (the map is a renderer here; it draws no logo).
package com.baidu.mapapi.map;

public enum LogoPosition { logoPostionleftBottom }
