/*
 * Checks which controller calls ActionHandler.a makes for actions 1, 2 and 3. It records them
 * through an outer and an inner Recording that share one StringBuilder.
 */
package com.netease.nimlib.n.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ActionHandlerTest {

    /** Records the calls in order: "b" for the inner controller, "finish" for the action's end. */
    private static class Recording extends Controller {
        final StringBuilder calls;

        Recording(StringBuilder calls, Controller inner) {
            super(inner);
            this.calls = calls;
        }

        @Override
        public void finishAction() {
            calls.append("finish ");
        }

        @Override
        public void b() {
            calls.append("b ");
        }
    }

    /**
     * Both recorders append to the same builder, so the order across outer and inner is kept. Trim
     * drops the trailing space. The inner recorder has no controller of its own.
     */
    private static String run(int action) {
        StringBuilder calls = new StringBuilder();
        new ActionHandler(new Recording(calls, new Recording(calls, null))).a(action);
        return calls.toString().trim();
    }

    @Test
    public void eachActionDrivesTheController() {
        // Both recorders write the same words, so these strings show the order and number of
        // calls, not which controller got them.
        assertEquals("finish", run(1));
        assertEquals("b finish", run(2));
        assertEquals("b", run(3));
    }
}
