package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends r9.a_2 {
    // Backed by the calling thread's ThreadLocalRandom.
    @Override
    public Random d() {
        // Each call returns the calling thread's generator, so the returned Random belongs to that
        // thread.
        return ThreadLocalRandom.current();
    }
}
