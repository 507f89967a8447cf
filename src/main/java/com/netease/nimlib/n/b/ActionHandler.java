/*
 * Maps each listener action number to finishing the controller's action, calling b, or both.
 */
package com.netease.nimlib.n.b;

/**
 * 动作处理类
 */
public final class ActionHandler implements a.Listener {

    final Controller controller;

    public ActionHandler(Controller controller) {
        this.controller = controller;
    }

    /**
     * An action below 1 or past the table length throws on the index; table results outside 1 to 3
     * do nothing.
     */
    @Override
    public final void a(int action) {
        // 动作值从1开始，先经枚举分支映射表换算
        switch (Controller$1.a_3[action - 1]) {
            case 1:
                controller.finishAction();
                break;
            case 2:
                controller.controller.b();
                controller.finishAction();
                break;
            case 3:
                controller.controller.b();
                break;
        }
    }
}
