// Stand-in for NeoForge 21.1: what a payload handler is handed.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {

    /**
     * Runs the work on the receiving side's main thread.
     */
    void enqueueWork(Runnable work);
}
