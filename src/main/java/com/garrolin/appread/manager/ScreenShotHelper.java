package com.garrolin.appread.manager;

public class ScreenShotHelper {
}
