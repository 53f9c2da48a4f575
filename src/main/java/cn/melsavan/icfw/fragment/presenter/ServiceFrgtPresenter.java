/*
 * Declares no members and implements no interface, so holds no behaviour.
 */
package cn.melsavan.icfw.fragment.presenter;

public class ServiceFrgtPresenter {
}
