// Plain stand-in for the Baidu Map SDK camera change (the map is a renderer here).
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
