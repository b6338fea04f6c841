package com.garrolin.appread.ui.dialog;

public class ChapterDialog {
}
