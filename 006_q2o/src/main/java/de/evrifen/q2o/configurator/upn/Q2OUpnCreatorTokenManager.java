/*
 * Splits the characters of a SimpleCharStream into Token objects, one per call of getNextToken.
 * That method skips spaces, then tries the fixed operator spellings in jjMoveStringLiteralDfa0_0
 * and jjMoveStringLiteralDfa1_0, and hands every other character to the state machine in
 * jjMoveNfa_0, which tracks a set of active states over successive characters. All matchers share
 * curChar, jjmatchedKind, jjmatchedPos, jjround and the state buffers as instance fields, so each
 * call of getNextToken overwrites what the previous one left there. The longest match wins, and at
 * equal length the smallest kind number wins, which lets keyword spellings beat the general name
 * kind 52. After a match the stream is backed up over characters read beyond it and jjFillToken
 * builds the token; input that matches nothing raises TokenMgrError with the position and the text
 * read so far.
 */
package de.evrifen.q2o.configurator.upn;

import java.io.PrintStream;

/**
 * Implements Q2OUpnCreatorConstants, so that interface's members are in scope here without
 * qualification.
 */
public class Q2OUpnCreatorTokenManager implements Q2OUpnCreatorConstants {
    /**
     * Defaults to standard output and is replaced through setDebugStream.
     */
    public PrintStream debugStream = System.out;

    public void setDebugStream(PrintStream ds) {
        debugStream = ds;
    }

    /**
     * Always returns -1, a state number that no case in jjMoveNfa_0 handles, so a failed
     * two-character literal never resumes matching inside the state machine.
     */
    private final int jjStopStringLiteralDfa_0(int pos, long activeBits0) {
        return -1;
    }

    /**
     * Called when a two-character operator fails on its second character. It starts jjMoveNfa_0 at
     * state -1 with position pos + 1; because -1 matches nothing, one pass queues no states and
     * pos + 2 is returned, leaving jjmatchedKind as the one-character attempt set it.
     */
    private final int jjStartNfa_0(int pos, long activeBits0) {
        return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, activeBits0), pos + 1);
    }

    /**
     * Records a literal operator that ends at pos without reading further and returns pos + 1, the
     * number of characters consumed; for '+' the call jjStopAtPos(0, 3) returns 1, and kind 3 has
     * the fixed image "+" in jjstrLiteralImages.
     */
    private final int jjStopAtPos(int pos, int kind) {
        jjmatchedKind = kind;
        jjmatchedPos = pos;
        return pos + 1;
    }

    /**
     * Records kind at pos, reads one more character and continues the state machine from state at
     * pos + 1; if the read fails the recorded match stands and pos + 1 is returned.
     */
    private final int jjStartNfaWithStates_0(int pos, int kind, int state) {
        jjmatchedKind = kind;
        jjmatchedPos = pos;
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            return pos + 1;
        }
        return jjMoveNfa_0(state, pos + 1);
    }

    /**
     * Dispatches on the first character of a token. Single-character operators finish at once;
     * '!', '<' and '>' may be followed by '=' and go on to jjMoveStringLiteralDfa1_0 with a mask
     * naming the one two-character kind still possible (bit 11 for "!=", bit 13 for ">=", bit 15
     * for "<="). Any other character starts the state machine at state 0, position 0.
     */
    private final int jjMoveStringLiteralDfa0_0() {
        switch (curChar) {
            case 33:
                // '!' records no kind of its own, so a '!' not followed by '=' leaves
                // jjmatchedKind at the sentinel and getNextToken reports a lexical error.
                return jjMoveStringLiteralDfa1_0(0x800L);
            case 40:
                return jjStopAtPos(0, 7);
            case 41:
                return jjStopAtPos(0, 8);
            case 42:
                return jjStopAtPos(0, 5);
            case 43:
                return jjStopAtPos(0, 3);
            case 44:
                return jjStopAtPos(0, 9);
            case 45:
                return jjStopAtPos(0, 4);
            case 47:
                return jjStopAtPos(0, 6);
            case 60:
                // A lone '<' is already a complete token (kind 14), so it is recorded before
                // looking for '='. For "<a" position 0 holds kind 14 but two characters have been
                // read, so getNextToken backs up one and 'a' starts the next token.
                jjmatchedKind = 14;
                return jjMoveStringLiteralDfa1_0(0x8000L);
            case 61:
                return jjStopAtPos(0, 10);
            case 62:
                // Same as '<': kind 12 stands unless '=' follows and makes it kind 13.
                jjmatchedKind = 12;
                return jjMoveStringLiteralDfa1_0(0x2000L);
            default:
                // Digits, letters, '.', '"', line breaks and characters of code 128 or more all
                // start the state machine at state 0.
                return jjMoveNfa_0(0, 0);
        }
    }

    /**
     * Reads the second character of a possible two-character operator; active0 holds the single
     * kind bit that can still match.
     */
    private final int jjMoveStringLiteralDfa1_0(long active0) {
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(0, active0);
            return 1;
        }
        switch (curChar) {
            // '=' completes whichever operator active0 names; jjStopAtPos(1, k) returns 2, the two
            // characters consumed.
            case 61:
                if ((active0 & 0x800L) != 0L)
                    return jjStopAtPos(1, 11);
                else if ((active0 & 0x2000L) != 0L)
                    return jjStopAtPos(1, 13);
                else if ((active0 & 0x8000L) != 0L)
                    return jjStopAtPos(1, 15);
                break;
            default:
                break;
        }
        // Any other second character ends the literal attempt with two characters read;
        // jjStartNfa_0 returns 2 and getNextToken backs up the surplus.
        return jjStartNfa_0(0, active0);
    }

    /**
     * Queues state for the next pass at most once per round: jjrounds[state] stamps the round in
     * which the state was last queued, so a state reached by two transitions on the same character
     * is added only once.
     */
    private final void jjCheckNAdd(int state) {
        if (jjrounds[state] != jjround) {
            jjstateSet[jjnewStateCnt++] = state;
            jjrounds[state] = jjround;
        }
    }

    /**
     * Appends jjnextStates[start] through jjnextStates[end] inclusive with no duplicate check; the
     * do-while runs at least once and stops only when start equals end, so start must not exceed
     * end.
     */
    private final void jjAddStates(int start, int end) {
        do {
            jjstateSet[jjnewStateCnt++] = jjnextStates[start];
        } while (start++ != end);
    }

    /**
     * Duplicate-checked add of two states, used for loops such as 210 and 211, where one character
     * keeps a state alive and also enables its neighbour.
     */
    private final void jjCheckNAddTwoStates(int state1, int state2) {
        jjCheckNAdd(state1);
        jjCheckNAdd(state2);
    }

    /**
     * Duplicate-checked add of jjnextStates[start] through jjnextStates[end] inclusive; the range
     * 0 to 4 queues states 53, 54, 55, 57 and 58 after a leading digit.
     */
    private final void jjCheckNAddStates(int start, int end) {
        do {
            jjCheckNAdd(jjnextStates[start]);
        } while (start++ != end);
    }

    /**
     * Two-entry form that queues jjnextStates[start] and jjnextStates[start + 1].
     */
    private final void jjCheckNAddStates(int start) {
        jjCheckNAdd(jjnextStates[start]);
        jjCheckNAdd(jjnextStates[start + 1]);
    }

    /**
     * A 256-bit set of four 64-bit words, consulted for characters of code 128 and above by word
     * (low byte shifted right by 6) and bit (low six bits); the first three words are zero, so
     * only characters whose low byte is 192 or more can pass.
     */
    static final long[] jjbitVec0 = {
            0x0L, 0x0L, 0x0L, 1170935972108435472L
    };
    /**
     * Runs the state machine from startState at position curPos and returns the number of
     * characters consumed. Each pass tests curChar against every active state, queues successors
     * in the other half of jjstateSet, and keeps in kind the smallest token kind any state accepts
     * at that character. Each pass that accepts something overwrites jjmatchedKind and
     * jjmatchedPos, so the last accepting position wins. The loop ends when a pass queues no
     * states or the stream runs out.
     */
    private final int jjMoveNfa_0(int startState, int curPos) {
        // startsAt and i bound the slice of jjstateSet read in this pass, from i - 1 down to
        // startsAt; new states are written from jjnewStateCnt, which begins at 228, the upper
        // half.
        int startsAt = 0;
        jjnewStateCnt = 228;
        int i = 1;
        jjstateSet[0] = startState;
        // Sentinel meaning nothing accepted in this pass; every real kind is smaller, so the tests
        // of the form kind > N keep the minimum.
        int kind = 0x7fffffff;
        for (; ; ) {
            // Advances the round stamp that jjCheckNAdd compares; when it would reach
            // Integer.MAX_VALUE all stamps are reset rather than letting the counter wrap.
            if (++jjround == 0x7fffffff)
                ReInitRounds();
            // For codes 0 to 63, l has the single bit at position curChar, so a test such as
            // 0x3ff000000000000L & l checks membership in a character set; that mask has bits 48
            // to 57, the codes of '0' to '9'.
            if (curChar < 64) {
                long l = 1L << curChar;
                do {
                    switch (jjstateSet[--i]) {
                        case 0:
                            // A leading digit is already a number (kind 45) and opens states 53,
                            // 54, 55, 57 and 58 for the rest of it.
                            if ((0x3ff000000000000L & l) != 0L) {
                                if (kind > 45)
                                    kind = 45;
                                jjCheckNAddStates(0, 4);
                            } else if ((0x2400L & l) != 0L) {
                                if (kind > 2)
                                    kind = 2;
                            } else if ((0x8000001000000000L & l) != 0L) {
                                if (kind > 52)
                                    kind = 52;
                                jjCheckNAddStates(5, 12);
                            } else if (curChar == 34)
                                jjCheckNAddStates(13, 16);
                            else if (curChar == 46)
                                jjCheckNAdd(36);
                            // A '\r' also queues state 1, so "\r\n" becomes one kind 2 token two
                            // characters long instead of two tokens.
                            if (curChar == 13)
                                jjstateSet[jjnewStateCnt++] = 1;
                            break;
                        case 1:
                            // Second half of "\r\n": the '\n' moves the accepted end one character
                            // later.
                            if (curChar == 10 && kind > 2)
                                kind = 2;
                            break;
                        case 2:
                            if (curChar == 13)
                                jjstateSet[jjnewStateCnt++] = 1;
                            break;
                        case 35:
                            if (curChar == 46)
                                jjCheckNAdd(36);
                            break;
                        // Each digit after a leading '.' accepts kind 45 again and keeps state 36
                        // alive, moving the end of the number forward.
                        case 36:
                            if ((0x3ff000000000000L & l) == 0L)
                                break;
                            if (kind > 45)
                                kind = 45;
                            jjCheckNAdd(36);
                            break;
                        case 47:
                            if (curChar == 34)
                                jjCheckNAddStates(13, 16);
                            break;
                        case 49:
                            // Inside a string, a digit keeps all four string states alive.
                            if ((0x3ff000000000000L & l) != 0L)
                                jjCheckNAddStates(13, 16);
                            break;
                        case 50:
                            // Inside a string, this set of space and punctuation codes below 64 is
                            // also accepted.
                            if ((0xac00f80300000000L & l) != 0L)
                                jjCheckNAddStates(13, 16);
                            break;
                        case 51:
                            // A closing double quote accepts kind 55; an empty pair of quotes is
                            // accepted too, since the opening quote already queued state 51.
                            if (curChar == 34 && kind > 55)
                                kind = 55;
                            break;
                        case 52:
                            if ((0x3ff000000000000L & l) == 0L)
                                break;
                            if (kind > 45)
                                kind = 45;
                            jjCheckNAddStates(0, 4);
                            break;
                        case 53:
                            // A plain run of digits: "123" accepts kind 45 at each of its three
                            // characters.
                            if ((0x3ff000000000000L & l) == 0L)
                                break;
                            if (kind > 45)
                                kind = 45;
                            jjCheckNAdd(53);
                            break;
                        case 54:
                            // Digits, then '.', then more digits through states 54, 55 and 56. For
                            // "12.5", '1' and '2' accept kind 45, '.' reaches 56 by way of 55, and
                            // '5' accepts kind 45 at position 3.
                            if ((0x3ff000000000000L & l) != 0L)
                                jjCheckNAddTwoStates(54, 55);
                            break;
                        case 55:
                            if (curChar == 46)
                                jjCheckNAdd(56);
                            break;
                        case 56:
                            if ((0x3ff000000000000L & l) == 0L)
                                break;
                            if (kind > 45)
                                kind = 45;
                            jjCheckNAdd(56);
                            break;
                        case 57:
                            // Digits with a trailing '.': for "12." state 58 accepts kind 45 at
                            // the '.', so the dot belongs to the number.
                            if ((0x3ff000000000000L & l) != 0L)
                                jjCheckNAddTwoStates(57, 58);
                            break;
                        case 58:
                            if (curChar == 46 && kind > 45)
                                kind = 45;
                            break;
                        case 194:
                            // Last character of "log10" or "LOG10": state 195 needs '1', state 194
                            // needs '0' and gives kind 40; the letters are matched in the branch
                            // for codes 64 to 127.
                            if (curChar == 48 && kind > 40)
                                kind = 40;
                            break;
                        case 195:
                        case 204:
                            if (curChar == 49)
                                jjCheckNAdd(194);
                            break;
                        case 198:
                            // A '2' after "log" or "LOG" gives kind 41.
                            if (curChar == 50 && kind > 41)
                                kind = 41;
                            break;
                        case 209:
                            if ((0x8000001000000000L & l) == 0L)
                                break;
                            if (kind > 52)
                                kind = 52;
                            jjCheckNAddStates(5, 12);
                            break;
                        case 211:
                            // A digit continues a name, so "x1" stays kind 52 over both
                            // characters.
                            if ((0x3ff000000000000L & l) == 0L)
                                break;
                            if (kind > 52)
                                kind = 52;
                            jjCheckNAddTwoStates(210, 211);
                            break;
                        case 213:
                            // States 212 to 214 follow a first name part that may be followed by
                            // '.' and a second part.
                            if ((0x3ff000000000000L & l) != 0L)
                                jjCheckNAddStates(17, 19);
                            break;
                        case 214:
                            if (curChar == 46)
                                jjstateSet[jjnewStateCnt++] = 215;
                            break;
                        case 215:
                            // After "name." a letter, '$' or '?' starts the second part and the
                            // text so far becomes kind 53, as in "a.b".
                            if ((0x8000001000000000L & l) == 0L)
                                break;
                            if (kind > 53)
                                kind = 53;
                            jjCheckNAddTwoStates(216, 217);
                            break;
                        case 217:
                            if ((0x3ff000000000000L & l) == 0L)
                                break;
                            if (kind > 53)
                                kind = 53;
                            jjCheckNAddTwoStates(216, 217);
                            break;
                        case 219:
                            // States 218 to 221 follow a first and second part where the second
                            // may take a further '.' through state 224.
                            if ((0x3ff000000000000L & l) != 0L)
                                jjCheckNAddStates(20, 22);
                            break;
                        case 220:
                            if (curChar == 46)
                                jjstateSet[jjnewStateCnt++] = 221;
                            break;
                        case 221:
                            if ((0x8000001000000000L & l) != 0L)
                                jjCheckNAddStates(23, 25);
                            break;
                        case 223:
                            if ((0x3ff000000000000L & l) != 0L)
                                jjCheckNAddStates(23, 25);
                            break;
                        case 224:
                            if (curChar == 46)
                                jjstateSet[jjnewStateCnt++] = 225;
                            break;
                        case 225:
                            // Once a third part begins the text becomes kind 54, as in "a.b.c";
                            // further letters and digits continue it through 226 and 227.
                            if ((0x8000001000000000L & l) == 0L)
                                break;
                            if (kind > 54)
                                kind = 54;
                            jjCheckNAddTwoStates(226, 227);
                            break;
                        case 227:
                            if ((0x3ff000000000000L & l) == 0L)
                                break;
                            if (kind > 54)
                                kind = 54;
                            jjCheckNAddTwoStates(226, 227);
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            } else if (curChar < 128) {
                // For codes 64 to 127, curChar & 077 maps them onto bits 0 to 63, so
                // 0x7fffffe07fffffeL, with bits 1 to 26 and 33 to 58, is the set 'A' to 'Z' and
                // 'a' to 'z'.
                long l = 1L << (curChar & 077);
                do {
                    switch (jjstateSet[--i]) {
                        case 0:
                            // Any letter can start a name of kind 52; the keyword chains below run
                            // alongside, so a keyword spelling and a name stay alive together
                            // until one of them stops matching.
                            if ((0x7fffffe07fffffeL & l) != 0L) {
                                if (kind > 52)
                                    kind = 52;
                                jjCheckNAddStates(5, 12);
                            }
                            // Keywords are matched letter by letter in an all-lower-case and an
                            // all-upper-case form only, so "Pow" is just a name. Initials shared
                            // by several words use jjAddStates to open several chains at once; 'a'
                            // opens states 61, 64, 67, 70, 74, 78 and 80.
                            if (curChar == 76)
                                jjAddStates(26, 28);
                            else if (curChar == 108)
                                jjAddStates(29, 31);
                            else if (curChar == 84)
                                jjAddStates(32, 35);
                            else if (curChar == 116)
                                jjAddStates(36, 39);
                            else if (curChar == 67)
                                jjAddStates(40, 42);
                            else if (curChar == 99)
                                jjAddStates(43, 45);
                            else if (curChar == 83)
                                jjAddStates(46, 50);
                            else if (curChar == 115)
                                jjAddStates(51, 55);
                            else if (curChar == 77)
                                jjAddStates(56, 58);
                            else if (curChar == 109)
                                jjAddStates(59, 61);
                            else if (curChar == 65)
                                jjAddStates(62, 68);
                            else if (curChar == 97)
                                jjAddStates(69, 75);
                            else if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 45;
                            else if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 42;
                            else if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 39;
                            else if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 37;
                            else if (curChar == 82)
                                jjstateSet[jjnewStateCnt++] = 33;
                            else if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 28;
                            else if (curChar == 75)
                                jjstateSet[jjnewStateCnt++] = 23;
                            else if (curChar == 107)
                                jjstateSet[jjnewStateCnt++] = 18;
                            else if (curChar == 69)
                                jjstateSet[jjnewStateCnt++] = 13;
                            else if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 10;
                            else if (curChar == 80)
                                jjstateSet[jjnewStateCnt++] = 7;
                            else if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 4;
                            break;
                        case 3:
                            // End of the "pow" chain: 'p' queued 4, 'o' queued 3 and 'w' accepts
                            // kind 36. As 36 is below 52 the keyword beats the name at equal
                            // length, but "power" is still kind 52 because the name states accept
                            // at a later position.
                            if (curChar == 119 && kind > 36)
                                kind = 36;
                            break;
                        case 4:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 3;
                            break;
                        case 5:
                            if (curChar == 112)
                                jjstateSet[jjnewStateCnt++] = 4;
                            break;
                        case 6:
                            // Upper-case form "POW", through states 7 and 6, gives the same kind
                            // 36.
                            if (curChar == 87 && kind > 36)
                                kind = 36;
                            break;
                        case 7:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 6;
                            break;
                        case 8:
                            if (curChar == 80)
                                jjstateSet[jjnewStateCnt++] = 7;
                            break;
                        case 9:
                            // "exp" (states 10 and 9) and "EXP" (13 and 12) give kind 38.
                            if (curChar == 112 && kind > 38)
                                kind = 38;
                            break;
                        case 10:
                            if (curChar == 120)
                                jjstateSet[jjnewStateCnt++] = 9;
                            break;
                        case 11:
                            if (curChar == 101)
                                jjstateSet[jjnewStateCnt++] = 10;
                            break;
                        case 12:
                            if (curChar == 80 && kind > 38)
                                kind = 38;
                            break;
                        case 13:
                            if (curChar == 88)
                                jjstateSet[jjnewStateCnt++] = 12;
                            break;
                        case 14:
                            if (curChar == 69)
                                jjstateSet[jjnewStateCnt++] = 13;
                            break;
                        case 15:
                            // "known" runs through states 18, 17, 16 and 15 to kind 43; the
                            // upper-case form uses 23 to 20.
                            if (curChar == 110 && kind > 43)
                                kind = 43;
                            break;
                        case 16:
                            if (curChar == 119)
                                jjstateSet[jjnewStateCnt++] = 15;
                            break;
                        case 17:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 16;
                            break;
                        case 18:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 17;
                            break;
                        case 19:
                            if (curChar == 107)
                                jjstateSet[jjnewStateCnt++] = 18;
                            break;
                        case 20:
                            if (curChar == 78 && kind > 43)
                                kind = 43;
                            break;
                        case 21:
                            if (curChar == 87)
                                jjstateSet[jjnewStateCnt++] = 20;
                            break;
                        case 22:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 21;
                            break;
                        case 23:
                            if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 22;
                            break;
                        case 24:
                            if (curChar == 75)
                                jjstateSet[jjnewStateCnt++] = 23;
                            break;
                        case 25:
                            // "round" runs through states 28, 27, 26 and 25 to kind 44; "ROUND"
                            // uses 33 to 30.
                            if (curChar == 100 && kind > 44)
                                kind = 44;
                            break;
                        case 26:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 25;
                            break;
                        case 27:
                            if (curChar == 117)
                                jjstateSet[jjnewStateCnt++] = 26;
                            break;
                        case 28:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 27;
                            break;
                        case 29:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 28;
                            break;
                        case 30:
                            if (curChar == 68 && kind > 44)
                                kind = 44;
                            break;
                        case 31:
                            if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 30;
                            break;
                        case 32:
                            if (curChar == 85)
                                jjstateSet[jjnewStateCnt++] = 31;
                            break;
                        case 33:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 32;
                            break;
                        case 34:
                            if (curChar == 82)
                                jjstateSet[jjnewStateCnt++] = 33;
                            break;
                        case 37:
                            // "or" and "OR" give kind 50; "not" and "NOT" give kind 51.
                            if (curChar == 114 && kind > 50)
                                kind = 50;
                            break;
                        case 38:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 37;
                            break;
                        case 39:
                            if (curChar == 82 && kind > 50)
                                kind = 50;
                            break;
                        case 40:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 39;
                            break;
                        case 41:
                            if (curChar == 116 && kind > 51)
                                kind = 51;
                            break;
                        case 42:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 41;
                            break;
                        case 43:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 42;
                            break;
                        case 44:
                            if (curChar == 84 && kind > 51)
                                kind = 51;
                            break;
                        case 45:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 44;
                            break;
                        case 46:
                            if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 45;
                            break;
                        case 48:
                            if ((0x7fffffe07fffffeL & l) != 0L)
                                jjCheckNAddStates(13, 16);
                            break;
                        case 50:
                            if (curChar == 95)
                                jjCheckNAddStates(13, 16);
                            break;
                        case 59:
                            if (curChar == 97)
                                jjAddStates(69, 75);
                            break;
                        case 60:
                            // Chains opened by 'a': "abs" 17, "asin" 21, "acos" 25, "atan" 29,
                            // "atand" 30, "atanh" 33 and "and" 49; the matching upper-case chains
                            // start at state 83.
                            if (curChar == 115 && kind > 17)
                                kind = 17;
                            break;
                        case 61:
                            if (curChar == 98)
                                jjstateSet[jjnewStateCnt++] = 60;
                            break;
                        case 62:
                            if (curChar == 110 && kind > 21)
                                kind = 21;
                            break;
                        case 63:
                            if (curChar == 105)
                                jjstateSet[jjnewStateCnt++] = 62;
                            break;
                        case 64:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 63;
                            break;
                        case 65:
                            if (curChar == 115 && kind > 25)
                                kind = 25;
                            break;
                        case 66:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 65;
                            break;
                        case 67:
                            if (curChar == 99)
                                jjstateSet[jjnewStateCnt++] = 66;
                            break;
                        case 68:
                            if (curChar == 110 && kind > 29)
                                kind = 29;
                            break;
                        case 69:
                            if (curChar == 97)
                                jjstateSet[jjnewStateCnt++] = 68;
                            break;
                        case 70:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 69;
                            break;
                        case 71:
                            // "atand" shows the longest-match rule: "atan" accepts kind 29 at
                            // position 3, then 'd' accepts kind 30 at position 4, which overwrites
                            // it.
                            if (curChar == 100 && kind > 30)
                                kind = 30;
                            break;
                        case 72:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 71;
                            break;
                        case 73:
                            if (curChar == 97)
                                jjstateSet[jjnewStateCnt++] = 72;
                            break;
                        case 74:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 73;
                            break;
                        case 75:
                            if (curChar == 104 && kind > 33)
                                kind = 33;
                            break;
                        case 76:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 75;
                            break;
                        case 77:
                            if (curChar == 97)
                                jjstateSet[jjnewStateCnt++] = 76;
                            break;
                        case 78:
                            if (curChar == 116)
                                jjstateSet[jjnewStateCnt++] = 77;
                            break;
                        case 79:
                            if (curChar == 100 && kind > 49)
                                kind = 49;
                            break;
                        case 80:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 79;
                            break;
                        case 81:
                            if (curChar == 65)
                                jjAddStates(62, 68);
                            break;
                        case 82:
                            if (curChar == 83 && kind > 17)
                                kind = 17;
                            break;
                        case 83:
                            if (curChar == 66)
                                jjstateSet[jjnewStateCnt++] = 82;
                            break;
                        case 84:
                            if (curChar == 78 && kind > 21)
                                kind = 21;
                            break;
                        case 85:
                            if (curChar == 73)
                                jjstateSet[jjnewStateCnt++] = 84;
                            break;
                        case 86:
                            if (curChar == 83)
                                jjstateSet[jjnewStateCnt++] = 85;
                            break;
                        case 87:
                            if (curChar == 83 && kind > 25)
                                kind = 25;
                            break;
                        case 88:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 87;
                            break;
                        case 89:
                            if (curChar == 67)
                                jjstateSet[jjnewStateCnt++] = 88;
                            break;
                        case 90:
                            if (curChar == 78 && kind > 29)
                                kind = 29;
                            break;
                        case 91:
                            if (curChar == 65)
                                jjstateSet[jjnewStateCnt++] = 90;
                            break;
                        case 92:
                            if (curChar == 84)
                                jjstateSet[jjnewStateCnt++] = 91;
                            break;
                        case 93:
                            if (curChar == 68 && kind > 30)
                                kind = 30;
                            break;
                        case 94:
                            if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 93;
                            break;
                        case 95:
                            if (curChar == 65)
                                jjstateSet[jjnewStateCnt++] = 94;
                            break;
                        case 96:
                            if (curChar == 84)
                                jjstateSet[jjnewStateCnt++] = 95;
                            break;
                        case 97:
                            if (curChar == 72 && kind > 33)
                                kind = 33;
                            break;
                        case 98:
                            if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 97;
                            break;
                        case 99:
                            if (curChar == 65)
                                jjstateSet[jjnewStateCnt++] = 98;
                            break;
                        case 100:
                            if (curChar == 84)
                                jjstateSet[jjnewStateCnt++] = 99;
                            break;
                        case 101:
                            if (curChar == 68 && kind > 49)
                                kind = 49;
                            break;
                        case 102:
                            if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 101;
                            break;
                        case 103:
                            if (curChar == 109)
                                jjAddStates(59, 61);
                            break;
                        case 104:
                            // Chains opened by 'm' are "max" 18, "min" 19 and "mod" 35; 'M' opens
                            // their upper-case forms from state 112.
                            if (curChar == 120 && kind > 18)
                                kind = 18;
                            break;
                        case 105:
                            if (curChar == 97)
                                jjstateSet[jjnewStateCnt++] = 104;
                            break;
                        case 106:
                            if (curChar == 110 && kind > 19)
                                kind = 19;
                            break;
                        case 107:
                            if (curChar == 105)
                                jjstateSet[jjnewStateCnt++] = 106;
                            break;
                        case 108:
                            if (curChar == 100 && kind > 35)
                                kind = 35;
                            break;
                        case 109:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 108;
                            break;
                        case 110:
                            if (curChar == 77)
                                jjAddStates(56, 58);
                            break;
                        case 111:
                            if (curChar == 88 && kind > 18)
                                kind = 18;
                            break;
                        case 112:
                            if (curChar == 65)
                                jjstateSet[jjnewStateCnt++] = 111;
                            break;
                        case 113:
                            if (curChar == 78 && kind > 19)
                                kind = 19;
                            break;
                        case 114:
                            if (curChar == 73)
                                jjstateSet[jjnewStateCnt++] = 113;
                            break;
                        case 115:
                            if (curChar == 68 && kind > 35)
                                kind = 35;
                            break;
                        case 116:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 115;
                            break;
                        case 117:
                            if (curChar == 115)
                                jjAddStates(51, 55);
                            break;
                        case 118:
                            // Chains opened by 's': "sin" 20, "sind" 22, "sinh" 23, "sqrt" 34 and
                            // "sign" 37; 'S' opens the upper-case forms from state 134.
                            if (curChar == 110 && kind > 20)
                                kind = 20;
                            break;
                        case 119:
                            if (curChar == 105)
                                jjstateSet[jjnewStateCnt++] = 118;
                            break;
                        case 120:
                            if (curChar == 100 && kind > 22)
                                kind = 22;
                            break;
                        case 121:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 120;
                            break;
                        case 122:
                            if (curChar == 105)
                                jjstateSet[jjnewStateCnt++] = 121;
                            break;
                        case 123:
                            if (curChar == 104 && kind > 23)
                                kind = 23;
                            break;
                        case 124:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 123;
                            break;
                        case 125:
                            if (curChar == 105)
                                jjstateSet[jjnewStateCnt++] = 124;
                            break;
                        case 126:
                            if (curChar == 116 && kind > 34)
                                kind = 34;
                            break;
                        case 127:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 126;
                            break;
                        case 128:
                            if (curChar == 113)
                                jjstateSet[jjnewStateCnt++] = 127;
                            break;
                        case 129:
                            if (curChar == 110 && kind > 37)
                                kind = 37;
                            break;
                        case 130:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 129;
                            break;
                        case 131:
                            if (curChar == 105)
                                jjstateSet[jjnewStateCnt++] = 130;
                            break;
                        case 132:
                            if (curChar == 83)
                                jjAddStates(46, 50);
                            break;
                        case 133:
                            if (curChar == 78 && kind > 20)
                                kind = 20;
                            break;
                        case 134:
                            if (curChar == 73)
                                jjstateSet[jjnewStateCnt++] = 133;
                            break;
                        case 135:
                            if (curChar == 68 && kind > 22)
                                kind = 22;
                            break;
                        case 136:
                            if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 135;
                            break;
                        case 137:
                            if (curChar == 73)
                                jjstateSet[jjnewStateCnt++] = 136;
                            break;
                        case 138:
                            if (curChar == 72 && kind > 23)
                                kind = 23;
                            break;
                        case 139:
                            if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 138;
                            break;
                        case 140:
                            if (curChar == 73)
                                jjstateSet[jjnewStateCnt++] = 139;
                            break;
                        case 141:
                            if (curChar == 84 && kind > 34)
                                kind = 34;
                            break;
                        case 142:
                            if (curChar == 82)
                                jjstateSet[jjnewStateCnt++] = 141;
                            break;
                        case 143:
                            if (curChar == 81)
                                jjstateSet[jjnewStateCnt++] = 142;
                            break;
                        case 144:
                            if (curChar == 78 && kind > 37)
                                kind = 37;
                            break;
                        case 145:
                            if (curChar == 71)
                                jjstateSet[jjnewStateCnt++] = 144;
                            break;
                        case 146:
                            if (curChar == 73)
                                jjstateSet[jjnewStateCnt++] = 145;
                            break;
                        case 147:
                            if (curChar == 99)
                                jjAddStates(43, 45);
                            break;
                        case 148:
                            // Chains opened by 'c': "cos" 24, "cosd" 26 and "cosh" 27; 'C' opens
                            // "COS", "COSD" and "COSH".
                            if (curChar == 115 && kind > 24)
                                kind = 24;
                            break;
                        case 149:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 148;
                            break;
                        case 150:
                            if (curChar == 100 && kind > 26)
                                kind = 26;
                            break;
                        case 151:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 150;
                            break;
                        case 152:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 151;
                            break;
                        case 153:
                            if (curChar == 104 && kind > 27)
                                kind = 27;
                            break;
                        case 154:
                            if (curChar == 115)
                                jjstateSet[jjnewStateCnt++] = 153;
                            break;
                        case 155:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 154;
                            break;
                        case 156:
                            if (curChar == 67)
                                jjAddStates(40, 42);
                            break;
                        case 157:
                            if (curChar == 83 && kind > 24)
                                kind = 24;
                            break;
                        case 158:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 157;
                            break;
                        case 159:
                            if (curChar == 68 && kind > 26)
                                kind = 26;
                            break;
                        case 160:
                            if (curChar == 83)
                                jjstateSet[jjnewStateCnt++] = 159;
                            break;
                        case 161:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 160;
                            break;
                        case 162:
                            if (curChar == 72 && kind > 27)
                                kind = 27;
                            break;
                        case 163:
                            if (curChar == 83)
                                jjstateSet[jjnewStateCnt++] = 162;
                            break;
                        case 164:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 163;
                            break;
                        case 165:
                            if (curChar == 116)
                                jjAddStates(36, 39);
                            break;
                        case 166:
                            // Chains opened by 't': "tan" 28, "tand" 31, "tanh" 32 and "trunc" 42;
                            // 'T' opens their upper-case forms from state 180.
                            if (curChar == 110 && kind > 28)
                                kind = 28;
                            break;
                        case 167:
                            if (curChar == 97)
                                jjstateSet[jjnewStateCnt++] = 166;
                            break;
                        case 168:
                            if (curChar == 100 && kind > 31)
                                kind = 31;
                            break;
                        case 169:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 168;
                            break;
                        case 170:
                            if (curChar == 97)
                                jjstateSet[jjnewStateCnt++] = 169;
                            break;
                        case 171:
                            if (curChar == 104 && kind > 32)
                                kind = 32;
                            break;
                        case 172:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 171;
                            break;
                        case 173:
                            if (curChar == 97)
                                jjstateSet[jjnewStateCnt++] = 172;
                            break;
                        case 174:
                            if (curChar == 99 && kind > 42)
                                kind = 42;
                            break;
                        case 175:
                            if (curChar == 110)
                                jjstateSet[jjnewStateCnt++] = 174;
                            break;
                        case 176:
                            if (curChar == 117)
                                jjstateSet[jjnewStateCnt++] = 175;
                            break;
                        case 177:
                            if (curChar == 114)
                                jjstateSet[jjnewStateCnt++] = 176;
                            break;
                        case 178:
                            if (curChar == 84)
                                jjAddStates(32, 35);
                            break;
                        case 179:
                            if (curChar == 78 && kind > 28)
                                kind = 28;
                            break;
                        case 180:
                            if (curChar == 65)
                                jjstateSet[jjnewStateCnt++] = 179;
                            break;
                        case 181:
                            if (curChar == 68 && kind > 31)
                                kind = 31;
                            break;
                        case 182:
                            if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 181;
                            break;
                        case 183:
                            if (curChar == 65)
                                jjstateSet[jjnewStateCnt++] = 182;
                            break;
                        case 184:
                            if (curChar == 72 && kind > 32)
                                kind = 32;
                            break;
                        case 185:
                            if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 184;
                            break;
                        case 186:
                            if (curChar == 65)
                                jjstateSet[jjnewStateCnt++] = 185;
                            break;
                        case 187:
                            if (curChar == 67 && kind > 42)
                                kind = 42;
                            break;
                        case 188:
                            if (curChar == 78)
                                jjstateSet[jjnewStateCnt++] = 187;
                            break;
                        case 189:
                            if (curChar == 85)
                                jjstateSet[jjnewStateCnt++] = 188;
                            break;
                        case 190:
                            if (curChar == 82)
                                jjstateSet[jjnewStateCnt++] = 189;
                            break;
                        case 191:
                            if (curChar == 108)
                                jjAddStates(29, 31);
                            break;
                        case 192:
                            // "log" (states 193 and 192) gives kind 39; the chains through 197 and
                            // 200 go on to the digit states for "log10" and "log2".
                            if (curChar == 103 && kind > 39)
                                kind = 39;
                            break;
                        case 193:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 192;
                            break;
                        case 196:
                            if (curChar == 103)
                                jjstateSet[jjnewStateCnt++] = 195;
                            break;
                        case 197:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 196;
                            break;
                        case 199:
                            if (curChar == 103)
                                jjCheckNAdd(198);
                            break;
                        case 200:
                            if (curChar == 111)
                                jjstateSet[jjnewStateCnt++] = 199;
                            break;
                        case 201:
                            if (curChar == 76)
                                jjAddStates(26, 28);
                            break;
                        case 202:
                            if (curChar == 71 && kind > 39)
                                kind = 39;
                            break;
                        case 203:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 202;
                            break;
                        case 205:
                            if (curChar == 71)
                                jjstateSet[jjnewStateCnt++] = 204;
                            break;
                        case 206:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 205;
                            break;
                        case 207:
                            if (curChar == 71)
                                jjCheckNAdd(198);
                            break;
                        case 208:
                            if (curChar == 79)
                                jjstateSet[jjnewStateCnt++] = 207;
                            break;
                        case 209:
                            // A letter re-enters the opening name states, kind 52, and queues the
                            // whole name-continuation list again.
                            if ((0x7fffffe07fffffeL & l) == 0L)
                                break;
                            if (kind > 52)
                                kind = 52;
                            jjCheckNAddStates(5, 12);
                            break;
                        case 210:
                            // Letters keep a name alive through the 210 and 211 loop, each one
                            // accepting kind 52 at the new end.
                            if ((0x7fffffe07fffffeL & l) == 0L)
                                break;
                            if (kind > 52)
                                kind = 52;
                            jjCheckNAddTwoStates(210, 211);
                            break;
                        case 212:
                            if ((0x7fffffe07fffffeL & l) != 0L)
                                jjCheckNAddStates(17, 19);
                            break;
                        case 215:
                        case 216:
                            // Letters in the second part of a dotted name keep it kind 53.
                            if ((0x7fffffe07fffffeL & l) == 0L)
                                break;
                            if (kind > 53)
                                kind = 53;
                            jjCheckNAddTwoStates(216, 217);
                            break;
                        case 218:
                            if ((0x7fffffe07fffffeL & l) != 0L)
                                jjCheckNAddStates(20, 22);
                            break;
                        case 221:
                        case 222:
                            if ((0x7fffffe07fffffeL & l) != 0L)
                                jjCheckNAddStates(23, 25);
                            break;
                        case 225:
                        case 226:
                            // Letters in the third part keep it kind 54.
                            if ((0x7fffffe07fffffeL & l) == 0L)
                                break;
                            if (kind > 54)
                                kind = 54;
                            jjCheckNAddTwoStates(226, 227);
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            } else {
                // Codes of 128 and above are tested against jjbitVec0 using only their low byte;
                // only name and string states accept such characters, while keyword and number
                // states ignore them.
                int i2 = (curChar & 0xff) >> 6;
                long l2 = 1L << (curChar & 077);
                do {
                    switch (jjstateSet[--i]) {
                        case 0:
                            if ((jjbitVec0[i2] & l2) == 0L)
                                break;
                            if (kind > 52)
                                kind = 52;
                            jjCheckNAddStates(5, 12);
                            break;
                        case 48:
                            if ((jjbitVec0[i2] & l2) != 0L)
                                jjAddStates(13, 16);
                            break;
                        case 210:
                            if ((jjbitVec0[i2] & l2) == 0L)
                                break;
                            if (kind > 52)
                                kind = 52;
                            jjCheckNAddTwoStates(210, 211);
                            break;
                        case 212:
                            if ((jjbitVec0[i2] & l2) != 0L)
                                jjCheckNAddStates(17, 19);
                            break;
                        case 215:
                        case 216:
                            if ((jjbitVec0[i2] & l2) == 0L)
                                break;
                            if (kind > 53)
                                kind = 53;
                            jjCheckNAddTwoStates(216, 217);
                            break;
                        case 218:
                            if ((jjbitVec0[i2] & l2) != 0L)
                                jjCheckNAddStates(20, 22);
                            break;
                        case 221:
                        case 222:
                            if ((jjbitVec0[i2] & l2) != 0L)
                                jjCheckNAddStates(23, 25);
                            break;
                        case 225:
                        case 226:
                            if ((jjbitVec0[i2] & l2) == 0L)
                                break;
                            if (kind > 54)
                                kind = 54;
                            jjCheckNAddTwoStates(226, 227);
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            }
            // Records the smallest kind accepted at this character, with curPos as its last
            // position, then resets the sentinel for the next pass.
            if (kind != 0x7fffffff) {
                jjmatchedKind = kind;
                jjmatchedPos = curPos;
                kind = 0x7fffffff;
            }
            ++curPos;
            // Swaps the halves of jjstateSet. If the first pass queued two states at 228 and 229,
            // i becomes 230, jjnewStateCnt 0 and startsAt 228, so the next pass reads 229 down to
            // 228 and writes from 0. The scan returns when i equals startsAt, meaning the pass
            // just finished queued nothing.
            if ((i = jjnewStateCnt) == (startsAt = 228 - (jjnewStateCnt = startsAt)))
                return curPos;
            try {
                // End of input ends the scan and the match recorded so far stands.
                curChar = input_stream.readChar();
            } catch (java.io.IOException e) {
                return curPos;
            }
        }
    }

    /**
     * Successor lists addressed by index ranges in jjAddStates and jjCheckNAddStates; indexes 13
     * to 16 hold 48, 49, 50 and 51, the states inside a quoted string.
     */
    static final int[] jjnextStates = {
            53, 54, 55, 57, 58, 210, 211, 212, 213, 214, 218, 219, 220, 48, 49, 50,
            51, 212, 213, 214, 218, 219, 220, 222, 223, 224, 203, 206, 208, 193, 197, 200,
            180, 183, 186, 190, 167, 170, 173, 177, 158, 161, 164, 149, 152, 155, 134, 137,
            140, 143, 146, 119, 122, 125, 128, 131, 112, 114, 116, 105, 107, 109, 83, 86,
            89, 92, 96, 100, 102, 61, 64, 67, 70, 74, 78, 80,
    };

    /**
     * Fixed images by kind: a non-null entry becomes the token image in place of the stream text.
     * Entry 0, the empty string, is the image of the end-of-input token, and kinds 3 to 15 are the
     * operators.
     */
    public static final String[] jjstrLiteralImages = {
            "", null, null, "+", "-", "*", "/", "(", ")", ",", "=", "!=", ">", ">=",
            "<", "<=",
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
    };
    /**
     * A single lexical state, number 0, which is why SwitchTo rejects every other value.
     */
    public static final String[] lexStateNames = {
            "DEFAULT",
    };
    /**
     * Bit k set means kind k is returned as a token; a matched kind with its bit clear is dropped
     * and scanning restarts. Kind 2, the line break, has its bit set, so line breaks reach the
     * caller as tokens.
     */
    static final long[] jjtoToken = {
            0xfe3ffffffefffdL,
    };
    /**
     * Marks kind 1 as skipped; getNextToken itself tests only jjtoToken.
     */
    static final long[] jjtoSkip = {
            0x2L,
    };
    /**
     * Source of characters; reads, token boundaries, back-up and image text all go through it.
     */
    protected SimpleCharStream input_stream;
    /**
     * Round stamp per state, one slot for each of the 228 states, used by jjCheckNAdd to avoid
     * queuing a state twice in one pass.
     */
    private final int[] jjrounds = new int[228];
    /**
     * Two halves of 228 entries each, holding the states of the current pass and the next one,
     * swapped by jjMoveNfa_0 after every character.
     */
    private final int[] jjstateSet = new int[2 * 228];
    /**
     * Most recently read character, shared by every matcher; each step reads into it before
     * dispatching on it.
     */
    protected char curChar;

    /**
     * Reads from the stream's current position in lexical state 0.
     */
    public Q2OUpnCreatorTokenManager(SimpleCharStream stream) {
        input_stream = stream;
    }

    /**
     * Throws TokenMgrError if lexState is anything but 0.
     */
    public Q2OUpnCreatorTokenManager(SimpleCharStream stream, int lexState) {
        this(stream);
        SwitchTo(lexState);
    }

    /**
     * Points the scanner at a new stream and clears match state so no stale round stamps or queued
     * states carry over.
     */
    public void ReInit(SimpleCharStream stream) {
        jjmatchedPos = jjnewStateCnt = 0;
        curLexState = defaultLexState;
        input_stream = stream;
        ReInitRounds();
    }

    /**
     * Sets jjround to Integer.MIN_VALUE + 1 and every stamp to Integer.MIN_VALUE, so the current
     * round differs from all stamps and no state counts as already queued.
     */
    private final void ReInitRounds() {
        int i;
        jjround = 0x80000001;
        for (i = 228; i-- > 0; )
            jjrounds[i] = 0x80000000;
    }

    /**
     * Same as ReInit(stream), then selects lexState, which must be 0.
     */
    public void ReInit(SimpleCharStream stream, int lexState) {
        ReInit(stream);
        SwitchTo(lexState);
    }

    /**
     * Only state 0 exists, so any other value throws and leaves curLexState unchanged.
     */
    public void SwitchTo(int lexState) {
        if (lexState >= 1 || lexState < 0)
            throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.",
                    TokenMgrError.INVALID_LEXICAL_STATE);
        else
            curLexState = lexState;
    }

    /**
     * Builds a token of jjmatchedKind, using the fixed image when jjstrLiteralImages has one and
     * otherwise the stream's text for the current token, with begin and end positions taken from
     * the stream.
     */
    protected Token jjFillToken() {
        Token t = Token.newToken(jjmatchedKind);
        t.kind = jjmatchedKind;
        String im = jjstrLiteralImages[jjmatchedKind];
        t.image = (im == null) ? input_stream.GetImage() : im;
        t.beginLine = input_stream.getBeginLine();
        t.beginColumn = input_stream.getBeginColumn();
        t.endLine = input_stream.getEndLine();
        t.endColumn = input_stream.getEndColumn();
        return t;
    }

    /**
     * Current and default lexical state; with one state both stay 0.
     */
    int curLexState = 0;
    int defaultLexState = 0;
    /**
     * Write index for the next pass's states inside jjMoveNfa_0.
     */
    int jjnewStateCnt;
    /**
     * Round counter compared with jjrounds; advanced once per character scanned.
     */
    int jjround;
    /**
     * Position, counted from the token's first character, of the last character of the best match
     * so far.
     */
    int jjmatchedPos;
    /**
     * Kind of the best match so far; Integer.MAX_VALUE means none.
     */
    int jjmatchedKind;

    /**
     * Returns the next token. A failed first read yields the end-of-input token of kind 0;
     * otherwise spaces are skipped, the matchers run, characters read past the match are pushed
     * back, and the token is returned if its kind is marked in jjtoToken. A kind not so marked is
     * dropped and the loop tries again; no match at all throws TokenMgrError.
     */
    public Token getNextToken() {
        Token specialToken = null;
        Token matchedToken;
        int curPos = 0;

        EOFLoop:
        for (; ; ) {
            try {
                // A failing BeginToken means end of input: a kind 0 token with image "" is
                // returned.
                curChar = input_stream.BeginToken();
            } catch (java.io.IOException e) {
                jjmatchedKind = 0;
                matchedToken = jjFillToken();
                return matchedToken;
            }

            try {
                input_stream.backup(0);
                // 0x100000000L is bit 32, so only the space character is skipped here; line breaks
                // are left to become tokens.
                while (curChar <= 32 && (0x100000000L & (1L << curChar)) != 0L)
                    curChar = input_stream.BeginToken();
            } catch (java.io.IOException e1) {
                // End of input while skipping spaces restarts the loop, where BeginToken decides
                // whether to return the end-of-input token.
                continue EOFLoop;
            }
            // Resets the best match to none before trying the new token.
            jjmatchedKind = 0x7fffffff;
            jjmatchedPos = 0;
            curPos = jjMoveStringLiteralDfa0_0();
            // Nothing accepted even one character, so the code after the loop reports a lexical
            // error.
            if (jjmatchedKind == 0x7fffffff)
                break;
            // Returns characters read beyond the match to the stream: curPos counts characters
            // consumed and jjmatchedPos + 1 is the match length. For "<a", curPos is 2 and
            // jjmatchedPos is 0, so one character is backed up.
            if (jjmatchedPos + 1 < curPos)
                input_stream.backup(curPos - jjmatchedPos - 1);
            // jjmatchedKind >> 6 selects the 64-bit word and the low six bits select the bit.
            if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L) {
                matchedToken = jjFillToken();
                return matchedToken;
            } else {
                continue EOFLoop;
            }
        }
        // The error is placed at the stream's end position, adjusted below if the input has run
        // out.
        int error_line = input_stream.getEndLine();
        int error_column = input_stream.getEndColumn();
        String error_after = null;
        boolean EOFSeen = false;
        // Reads one character only to find out whether the input has ended, then backs it up
        // again.
        try {
            input_stream.readChar();
            input_stream.backup(1);
        } catch (java.io.IOException e1) {
            EOFSeen = true;
            // Text read for this token, or "" when at most one character was consumed.
            error_after = curPos <= 1 ? "" : input_stream.GetImage();
            // If the offending character is a line break, the error moves to column 0 of the next
            // line; otherwise one column right.
            if (curChar == '\n' || curChar == '\r') {
                error_line++;
                error_column = 0;
            } else
                error_column++;
        }
        if (!EOFSeen) {
            input_stream.backup(1);
            error_after = curPos <= 1 ? "" : input_stream.GetImage();
        }
        // Reports whether input ended, the lexical state, the position, the text read before the
        // failure and the offending character.
        throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, TokenMgrError.LEXICAL_ERROR);
    }

}
