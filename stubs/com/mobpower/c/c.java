package com.mobpower.c;

import java.util.List;

/**
 * Stand-in for MobPower, an outside ad network: told how a native ad load went (the SDK's obfuscated names).
 */
public interface c {
    /** The ads were filled. */
    void a();

    /** An ad was clicked. */
    void a(a_2 ad);

    /** The load failed. */
    void a(b_2 error);

    /** The ads loaded. */
    void a(List<a_2> ads);

    /** A click started. */
    void b(a_2 ad);

    /** A click ended. */
    void c(a_2 ad);
}
