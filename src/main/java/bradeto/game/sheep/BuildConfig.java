package bradeto.game.sheep;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
