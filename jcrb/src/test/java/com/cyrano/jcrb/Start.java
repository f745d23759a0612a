package com.cyrano.jcrb;

import com.cyrano.start.Walk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command (README): runs the program from its launcher in Robolectric, step by step. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Walk.run();
    }
}
