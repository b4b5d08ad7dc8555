package game;

/**
 * Sleeps on the calling thread; an interruption just ends the sleep.
 */
public final class Threads {
   public static void sleep(long ms) {
      try {
         Thread.sleep(ms);
      } catch (InterruptedException e) {
      }
   }
}
