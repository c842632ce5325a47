/*
 * Provides one shared instance through getInstance, with a handler method taking a user id and an
 * auto id.
 */
package app.util;

public class EmptyResultHandler {



    private static final EmptyResultHandler INSTANCE=new EmptyResultHandler();

    private EmptyResultHandler() {
    }

    public static EmptyResultHandler getInstance() {
        return INSTANCE;
    }

    public void handleResult(String userId,String autoId) {




    }

}
