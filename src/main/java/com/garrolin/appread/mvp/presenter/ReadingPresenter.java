package com.garrolin.appread.mvp.presenter;

public class ReadingPresenter {
}
