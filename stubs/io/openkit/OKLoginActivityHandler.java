package io.openkit;

/** Stand-in for OpenKit's login callback: see OpenKit. */
public interface OKLoginActivityHandler {
	void onLoginDialogComplete();
}
