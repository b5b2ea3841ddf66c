package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay: something added to the map. */
public class Overlay {
}
