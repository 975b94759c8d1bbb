package bradeto.game.sheep;

/**
 * This class provides access to permissions specific to the application.
 */
public final class Manifest {

    public final static class permission {

        /**
         * Permission name prefixed with the package, so it is unique to this app.
         */
        public static final String C2D_MESSAGE = "bradeto.game.sheep.permission.C2D_MESSAGE";
    }

}
