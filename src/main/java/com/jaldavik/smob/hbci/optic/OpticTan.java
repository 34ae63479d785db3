/*
 * Turns a hex string into an endlessly repeating sequence of one-byte states, each holding a clock
 * flag in bit 4 and a data nibble in the low four bits. setData must run first; it parses the
 * input into nibbles. Each getNextState call then advances a two-level state machine: a sync
 * phase, then a transmit phase that holds each nibble for four calls, after which the sequence
 * restarts with sync.
 */
package com.jaldavik.smob.hbci.optic;

import app.strings.O;

public class OpticTan
{
    /**
     * Nibble of the first sync cycle; later sync cycles send SYNC1.
     */
    private static final int SYNC2 = 0;

    private static final int SYNC1 = 15;

    private static final int ZU_HAUPT_SYNC = 0;

    private static final int ZU_HAUPT_TRANSMIT = 1;

    private static final int ZU_CLOCK1_UP_SYNC = 2;

    private static final int ZU_CLOCK1_DOWN_SYNC = 0;

    private static final int ZU_CLOCK2_UP_SYNC = 1;

    private static final int ZU_CLOCK2_DOWN_SYNC = 3;

    private static final int ZU_CLOCK1_UP_TR = 0;

    private static final int ZU_CLOCK1_DOWN_TR = 2;

    private static final int ZU_CLOCK2_UP_TR = 1;

    private static final int ZU_CLOCK2_DOWN_TR = 3;

    private int[] data;

    private int lastState = 0;

    /**
     * Last emitted state: clock flag in bit 4, nibble in bits 0-3.
     */
    private int currentState = 0;

    /**
     * Nibble repeated when setState receives -1.
     */
    private int lastNibble = 0;

    int datapos = 0;

    /**
     * Counts sync cycles during sync and indexes data during transmit.
     */
    int usPos = 0;

    int usHauptZustand = ZU_HAUPT_SYNC;

    int usZustand = ZU_CLOCK1_DOWN_SYNC;

    // Parses the hex string into nibbles, swapping the two nibbles of each byte
    public void setData(String input)
    {
        String data1;
        String data2;
        // input must have even length; for "A1B" the substring at index 3 throws
        // StringIndexOutOfBoundsException.
        data = new int[input.length()];

        String dataStr = O.a(4562);
        for (int i = 0; i < input.length(); i += 2)
        {
            data1 = input.substring(i + 1, (i + 1) + 1);
            data2 = input.substring(i, i + 1);
            String tmpStr = data1 + data2;
            dataStr += tmpStr;
            data1 = tmpStr.substring(0, 1);
            data2 = tmpStr.substring(1, 1 + 1);
            // For input "A1" this yields data[0] = 1 and data[1] = 10.
            data[i] = Integer.parseInt(data1, 16);
            data[i + 1] = Integer.parseInt(data2, 16);
        }
        currentState = 0;
    }

    public int getNextState()
    {
        lastState = currentState;

        // Cleared first so that setState with -1 ORs the last nibble into zero rather than into
        // the previous state's bits.
        currentState = 0;
        nextState();

        return currentState;
    }

    private void setState(final int typ, final int nib)
    {
        if (nib != -1)
        {
            currentState = nib;
            lastNibble = nib;
        }
        else
        {
            currentState |= lastNibble;
        }
        // Typ 1 with nibble 15 gives 0x1F (31); typ 0 with nibble 10 gives 0x0A.
        currentState = (typ << 4) | currentState;
    }

    // Sends four sync clock cycles first, then every data nibble over
    // four clock steps; restarts with sync once all data has been sent.
    private void nextState()
    {
        // Wraps after the last nibble so output loops forever; data is null until setData has run.
        if (usPos >= data.length)
        {
            usHauptZustand = ZU_HAUPT_SYNC;
            usZustand = ZU_CLOCK1_DOWN_SYNC;
            usPos = 0;
        }

        if (usHauptZustand == ZU_HAUPT_SYNC)
        {
            switch (usZustand)
            {
                case ZU_CLOCK1_DOWN_SYNC:
                    // usPos rises only here; on reaching 4 the machine jumps to transmit, so the
                    // fourth sync cycle emits only this one state.
                    setState(1, ((usPos != 0) ? SYNC1 : SYNC2));
                    usZustand = ZU_CLOCK2_UP_SYNC;
                    usPos++;
                    if (usPos == 4)
                    {
                        usHauptZustand = ZU_HAUPT_TRANSMIT;

                        usZustand = ZU_CLOCK1_UP_TR;
                        usPos = 0;
                    }
                    break;
                case ZU_CLOCK2_UP_SYNC:
                    setState(1, -1);
                    usZustand = ZU_CLOCK1_UP_SYNC;
                    break;
                case ZU_CLOCK1_UP_SYNC:
                    setState(0, -1);
                    usZustand = ZU_CLOCK2_DOWN_SYNC;
                    break;
                case ZU_CLOCK2_DOWN_SYNC:
                    setState(0, -1);
                    usZustand = ZU_CLOCK1_DOWN_SYNC;
                    break;
            }
        }
        else if (usHauptZustand == ZU_HAUPT_TRANSMIT)
        {
            switch (usZustand)
            {
                // Nibble 10 comes out as 0x1A, 0x1A, 0x0A, 0x0A over these four steps.
                case ZU_CLOCK1_UP_TR:
                    setState(1, data[usPos]);
                    usZustand = ZU_CLOCK2_UP_TR;
                    break;
                case ZU_CLOCK2_UP_TR:
                    setState(1, data[usPos]);
                    usZustand = ZU_CLOCK1_DOWN_TR;
                    break;
                case ZU_CLOCK1_DOWN_TR:
                    setState(0, data[usPos]);
                    usZustand = ZU_CLOCK2_DOWN_TR;
                    break;
                case ZU_CLOCK2_DOWN_TR:
                    setState(0, data[usPos]);
                    usZustand = ZU_CLOCK1_UP_TR;
                    // Moves to the next nibble only after its fourth step.
                    usPos++;
                    break;
            }
        }
    }
}
