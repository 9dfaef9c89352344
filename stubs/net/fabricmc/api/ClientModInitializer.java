// Stand-in for Fabric Loader, not the real API.
package net.fabricmc.api;

/** A mod's "client" entrypoint, run once when the client starts. */
public interface ClientModInitializer {
    void onInitializeClient();
}
