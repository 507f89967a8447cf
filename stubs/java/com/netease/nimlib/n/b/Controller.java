package com.netease.nimlib.n.b;

/**
 * Stand-in for the NetEase IM SDK's controller that ActionHandler drives: it ends the running
 * action, and its inner controller runs b.
 */
public class Controller {
    public final Controller controller;

    public Controller(Controller controller) {
        this.controller = controller;
    }

    public void finishAction() {
    }

    public void b() {
    }
}
