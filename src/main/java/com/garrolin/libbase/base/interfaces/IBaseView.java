package com.garrolin.libbase.base.interfaces;

/**
 * MVP 视图标记接口：每个页面的契约 IView 继承它，BasePresenterActivity 以此检查页面实现了视图。
 */
public interface IBaseView {
}
