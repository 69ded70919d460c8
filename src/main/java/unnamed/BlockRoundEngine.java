/*
 * Rewrites many numbered words inside one CipherState in place. It runs a single straight-line
 * sequence of bitwise AND, OR, XOR and AND-NOT assignments, with no loops or branches. The engine
 * keeps only a reference to that state, handed over at construction. Whatever transform writes
 * is therefore seen by every other holder of the object, and it is also the input of the next
 * call. Many words serve first as inputs, then as scratch, then as outputs, so the statement order
 * carries the meaning. Moving, merging or dropping a line changes what later lines read.
 */
package unnamed;

/**
 * Applies a fixed network of AND, OR and XOR steps to the words held in the shared state.
 */
final class BlockRoundEngine implements BlockTransform {

    /**
     * The one CipherState this engine reads and writes. Only the constructor assigns it, so all
     * calls on one engine work on the same words. Two engines built on the same state object also
     * share those words.
     */
    private CipherState state;

    /**
     * Stores the given state by reference, with no copy and no check. A null state is only noticed
     * when transform first reads a field, where it throws NullPointerException.
     */
    BlockRoundEngine(final CipherState state) {
        this.state = state;
    }

    /**
     * Executes the same assignments on every call, top to bottom, with no early exit. Only bitwise
     * operators are used, so there are no carries, shifts or overflow: bit k of each result
     * depends only on bit k of its inputs, and each bit position is an independent lane. Words
     * such as w1, w2 and w3 are read before this method writes them, so their values come from
     * earlier calls or from whoever filled the state. The result of a call therefore depends on
     * call history.
     */
    @Override
    public final void transform(final byte[] in, final byte[] out) {
      // These four steps fold five words into w1 = w5 ^ (w4 | (w3 ^ (w1 & ~w2))). For one lane
      // with w1=1, w2=0, w3=1, w4=0 and w5=1, this gives 1&1=1, then 1^1=0, then 0|0=0, then
      // 0^1=1. The first step reads the incoming w1, so it must run before anything else writes
      // w1.
      state.w1 = state.w1 & ~state.w2;
      state.w1 = state.w3 ^ state.w1;
      state.w1 = state.w4 | state.w1;
      state.w1 = state.w5 ^ state.w1;
      // w6 absorbs the new w1, and w7 then absorbs the new w6. w7 keeps this value untouched until
      // much later, when w16 is built from it and further masks read it. Any new write to w7 in
      // between would change all of those.
      state.w6 = state.w1 ^ state.w6;
      state.w7 = state.w6 ^ state.w7;
      // Builds w8 = w11 ^ ((w10 ^ (w9 | w8)) | w2) from the incoming w9, w10, w11 and w2. Each of
      // these is overwritten further down, so these reads must stay ahead of those writes.
      state.w8 = state.w9 | state.w8;
      state.w8 = state.w10 ^ state.w8;
      state.w8 = state.w8 | state.w2;
      state.w8 = state.w11 ^ state.w8;
      // w12 is mixed with w8, masked by w13 and XORed with w14, and the result is folded into w15.
      // w15 is written nowhere else in this method. It keeps this value until the closing steps,
      // which use it as a mask and as an XOR input.
      state.w12 = state.w8 ^ state.w12;
      state.w12 = state.w13 & state.w12;
      state.w12 = state.w14 ^ state.w12;
      state.w15 = state.w12 ^ state.w15;
      // w16 is updated and folded into w18 before being replaced by w18 & w19. Swapping the XOR
      // into w18 with the masking step would fold the mask, not the sum, into w18.
      state.w16 = state.w17 ^ state.w16;
      state.w18 = state.w16 ^ state.w18;
      state.w16 = state.w18 & state.w19;
      state.w17 = state.w20 & ~state.w16;
      // The same product w20 & w16 is computed into both w12 and w14 instead of being shared. Each
      // copy is then changed separately: w14 at once, and w12 later.
      state.w12 = state.w20 & state.w16;
      state.w14 = state.w20 & state.w16;
      state.w14 = state.w21 & ~state.w14;
      state.w8 = state.w21 & state.w16;
      // w11 = w19 & ~w16 feeds four AND-NOT steps with w20. The last of them overwrites w11
      // itself, so it must come after the other three. w10 keeps w20 & ~w11 untouched until a much
      // later step XORs w38 into it, so that value has to survive the long stretch in between.
      state.w11 = state.w19 & ~state.w16;
      state.w10 = state.w20 & ~state.w11;
      state.w6 = state.w20 & ~state.w11;
      state.w6 = state.w18 ^ state.w6;
      state.w1 = state.w20 & ~state.w11;
      state.w1 = state.w16 ^ state.w1;
      state.w1 = state.w1 | state.w21;
      state.w11 = state.w20 & ~state.w11;
      // Builds w5 = (w23 ^ (w18 | w22)) ^ w24 from the incoming w22. The w3 chain below ends by
      // XORing in this w5. Only after that is w5 reused as scratch, so the w3 chain must finish
      // first.
      state.w5 = state.w18 | state.w22;
      state.w5 = state.w23 ^ state.w5;
      state.w5 = state.w5 ^ state.w24;
      state.w3 = state.w25 & ~state.w18;
      state.w3 = state.w3 & state.w24;
      state.w3 = state.w23 ^ state.w3;
      state.w3 = state.w3 & ~state.w26;
      state.w3 = state.w5 ^ state.w3;
      // w5 now starts a new value, (w27 ^ (w22 & ~w18)) & w24. Later steps XOR it with w8 and w75
      // before it is rebuilt again.
      state.w5 = state.w22 & ~state.w18;
      state.w5 = state.w27 ^ state.w5;
      state.w5 = state.w5 & state.w24;
      // w28 = w18 | w19 is a short-lived temporary. w29, w30, w31 and w17 all derive from it
      // before w28 is overwritten by w17 ^ w21. For one lane with w18=0, w19=1, w20=1: w28=1, w29
      // = 1 & ~1 = 0, then 1 ^ 0 = 1, and w29 = w21 & ~1 = 0.
      state.w28 = state.w18 | state.w19;
      state.w29 = state.w20 & ~state.w28;
      state.w29 = state.w28 ^ state.w29;
      state.w29 = state.w21 & ~state.w29;
      state.w30 = state.w20 & state.w28;
      state.w30 = state.w18 ^ state.w30;
      // At this point w8 still holds w21 & w16 from the earlier mask step. It absorbs w30 and is
      // then ORed with w24, and it keeps that value until a later XOR with w29.
      state.w8 = state.w30 ^ state.w8;
      state.w8 = state.w24 | state.w8;
      state.w30 = state.w21 & state.w30;
      state.w31 = state.w28 | state.w21;
      state.w17 = state.w28 ^ state.w17;
      state.w28 = state.w17 ^ state.w21;
      // w32 = w18 & ~w19 is the mirror of w38 = w19 & ~w18 below. w28 is later reset to w18 ^ w19,
      // which in every lane equals w32 | w38. For example, w18=1 and w19=0 gives w32=1, w38=0 and
      // w28=1.
      state.w32 = state.w18 & ~state.w19;
      state.w11 = state.w32 ^ state.w11;
      state.w11 = state.w11 & ~state.w21;
      state.w11 = state.w33 ^ state.w11;
      state.w34 = state.w32 ^ state.w20;
      state.w30 = state.w34 ^ state.w30;
      state.w34 = state.w32 & ~state.w21;
      state.w34 = state.w17 ^ state.w34;
      state.w34 = state.w24 | state.w34;
      // w12 here is w20 & w16 from the mask step above, not the earlier w12 chain. That chain only
      // lived until it was folded into w15.
      state.w12 = state.w32 ^ state.w12;
      // Builds w17 = w28 ^ ((w12 ^ (w21 & ~(w16 ^ (w20 & w32)))) & ~w24). Here w28 is the w17 ^
      // w21 value from above. The step that resets w28 to w18 ^ w19 must therefore follow this
      // chain.
      state.w17 = state.w20 & state.w32;
      state.w17 = state.w16 ^ state.w17;
      state.w17 = state.w21 & ~state.w17;
      state.w17 = state.w12 ^ state.w17;
      state.w17 = state.w17 & ~state.w24;
      state.w17 = state.w28 ^ state.w17;
      // w32 becomes (w18 ^ w19) ^ (w20 & w32) through the freshly reset w28. w1 then absorbs it
      // and is masked by ~w24.
      state.w32 = state.w20 & state.w32;
      state.w28 = state.w18 ^ state.w19;
      state.w32 = state.w28 ^ state.w32;
      state.w1 = state.w32 ^ state.w1;
      state.w1 = state.w1 & ~state.w24;
      state.w12 = state.w20 & state.w28;
      state.w12 = state.w16 ^ state.w12;
      state.w35 = state.w20 & ~state.w28;
      state.w35 = state.w16 ^ state.w35;
      // The first two steps equal w36 & w18. For one lane with w36=1 and w18=0: w36 & ~w18 is 1,
      // and XORing w36 gives 0, which matches 1 & 0. The chain then alternates XOR with w18 and
      // masks by w24, ~w26 and finally w37.
      state.w16 = state.w36 & ~state.w18;
      state.w16 = state.w36 ^ state.w16;
      state.w16 = state.w16 & state.w24;
      state.w16 = state.w18 ^ state.w16;
      state.w16 = state.w16 & ~state.w26;
      state.w16 = state.w18 ^ state.w16;
      state.w16 = state.w37 & ~state.w16;
      // w38 = w19 & ~w18. w39 and two separate w35 values all start from w20 & w38, each followed
      // by a different mask. That is why the product is recomputed three times.
      state.w38 = state.w19 & ~state.w18;
      state.w39 = state.w20 & state.w38;
      state.w40 = state.w21 & ~state.w39;
      state.w40 = state.w6 ^ state.w40;
      state.w40 = state.w24 | state.w40;
      state.w40 = state.w30 ^ state.w40;
      state.w39 = state.w21 & state.w39;
      state.w39 = state.w35 ^ state.w39;
      state.w35 = state.w20 & state.w38;
      state.w35 = state.w28 ^ state.w35;
      state.w14 = state.w35 ^ state.w14;
      state.w14 = state.w24 | state.w14;
      state.w35 = state.w20 & state.w38;
      state.w35 = state.w38 ^ state.w35;
      state.w35 = state.w21 & state.w35;
      state.w35 = state.w32 ^ state.w35;
      state.w34 = state.w35 ^ state.w34;
      // The chain is masked by w41, XORed with w40 and folded into w42. The following three steps
      // use the new w42. So do many later masks on w81, w86, w109 and the final w43/w45 steps, so
      // this update must precede all of them.
      state.w34 = state.w41 & state.w34;
      state.w34 = state.w40 ^ state.w34;
      state.w42 = state.w34 ^ state.w42;
      state.w43 = state.w42 | state.w43;
      state.w44 = state.w44 & ~state.w42;
      state.w34 = state.w42 | state.w45;
      state.w40 = state.w21 & state.w38;
      state.w40 = state.w33 ^ state.w40;
      state.w40 = state.w40 & ~state.w24;
      state.w40 = state.w39 ^ state.w40;
      state.w40 = state.w41 & ~state.w40;
      state.w40 = state.w17 ^ state.w40;
      state.w46 = state.w40 ^ state.w46;
      // Splits w46 by w47 into two products. The same w40 & ~w48 is written into both w17 and w39,
      // because each is extended differently further down.
      state.w40 = state.w46 & state.w47;
      state.w17 = state.w40 & ~state.w48;
      state.w39 = state.w40 & ~state.w48;
      state.w49 = state.w40 ^ state.w49;
      state.w40 = state.w46 & ~state.w47;
      state.w33 = state.w40 & ~state.w48;
      // w33 = w40 ^ (w40 & ~w48) equals w40 & w48. For one lane with w40=1 and w48=1: 1 & 0 = 0,
      // and 1 ^ 0 = 1.
      state.w33 = state.w40 ^ state.w33;
      state.w35 = state.w40 ^ state.w48;
      state.w32 = state.w50 & ~state.w35;
      state.w28 = state.w50 & state.w35;
      state.w28 = state.w49 ^ state.w28;
      state.w40 = state.w40 & state.w50;
      state.w40 = state.w33 ^ state.w40;
      // w33 is reset to w47 ^ w46 only after its previous value has been consumed by w40. The
      // order of these two steps matters.
      state.w33 = state.w47 ^ state.w46;
      state.w49 = state.w33 & ~state.w50;
      state.w51 = state.w33 ^ state.w51;
      state.w30 = state.w50 & state.w51;
      state.w6 = state.w50 & ~state.w51;
      state.w6 = state.w46 ^ state.w6;
      // w52 = w47 | w46, so w53 = w52 & ~w46 equals w47 & ~w46. The same value is computed again
      // into w51 a few steps later, where it feeds w39 and w57.
      state.w52 = state.w47 | state.w46;
      state.w53 = state.w52 & ~state.w46;
      state.w54 = state.w50 | state.w53;
      state.w54 = state.w35 ^ state.w54;
      state.w55 = state.w53 ^ state.w55;
      state.w53 = state.w55 & state.w50;
      state.w53 = state.w46 ^ state.w53;
      state.w55 = state.w55 & state.w50;
      state.w17 = state.w52 ^ state.w17;
      state.w55 = state.w17 ^ state.w55;
      state.w56 = state.w52 ^ state.w56;
      state.w56 = state.w56 & ~state.w50;
      state.w17 = state.w46 & ~state.w48;
      state.w17 = state.w47 ^ state.w17;
      state.w17 = state.w17 & ~state.w50;
      state.w17 = state.w51 ^ state.w17;
      state.w51 = state.w47 & ~state.w46;
      state.w39 = state.w51 ^ state.w39;
      state.w32 = state.w39 ^ state.w32;
      state.w39 = state.w51 & ~state.w48;
      state.w39 = state.w52 ^ state.w39;
      state.w30 = state.w39 ^ state.w30;
      state.w49 = state.w39 ^ state.w49;
      state.w51 = state.w51 & ~state.w48;
      state.w51 = state.w46 ^ state.w51;
      state.w57 = state.w51 ^ state.w57;
      state.w51 = state.w46 ^ state.w48;
      state.w51 = state.w50 | state.w51;
      state.w51 = state.w33 ^ state.w51;
      // w10 still holds w20 & ~w11 from the top of the method. It is XORed with w38, masked by w21
      // and XORed with w12, which now holds w16 ^ (w20 & w28). The result is folded into w1.
      state.w10 = state.w38 ^ state.w10;
      state.w10 = state.w21 & state.w10;
      state.w10 = state.w12 ^ state.w10;
      state.w1 = state.w10 ^ state.w1;
      // w58 ^ ((w58 ^ w18) & ~w24) picks w18 in lanes where w24 is 0 and w58 where w24 is 1. For
      // example, w24=0 gives w58 ^ w58 ^ w18 = w18. The choice is then ORed with w26.
      state.w10 = state.w58 ^ state.w18;
      state.w10 = state.w10 & ~state.w24;
      state.w10 = state.w58 ^ state.w10;
      state.w10 = state.w26 | state.w10;
      // w58 may only be replaced by w36 & ~w18 after the selection above has read its incoming
      // value.
      state.w58 = state.w36 & ~state.w18;
      state.w59 = state.w58 ^ state.w59;
      state.w59 = state.w26 | state.w59;
      state.w12 = state.w58 & state.w24;
      state.w12 = state.w23 ^ state.w12;
      state.w12 = state.w26 | state.w12;
      state.w12 = state.w58 ^ state.w12;
      state.w12 = state.w37 & state.w12;
      state.w12 = state.w3 ^ state.w12;
      // XORs in the incoming w60. w60 is overwritten much later, so this read must stay ahead of
      // that write. The finished w12 then gates many of the words that follow.
      state.w12 = state.w12 ^ state.w60;
      state.w55 = state.w55 & ~state.w12;
      state.w55 = state.w49 ^ state.w55;
      // w49 = w12 & ~w61 gives w3 = w62 & w49, and then w49 ^ w62 is folded into w63. w49 is then
      // immediately redefined.
      state.w49 = state.w12 & ~state.w61;
      state.w3 = state.w62 & state.w49;
      state.w49 = state.w49 ^ state.w62;
      state.w63 = state.w49 ^ state.w63;
      state.w57 = state.w57 | state.w12;
      // With w49 = w61 | w12, the later w65 = w49 & ~w12 equals w61 & ~w12. For one lane with
      // w61=1 and w12=0: w49=1, so w65=1.
      state.w49 = state.w61 | state.w12;
      state.w58 = state.w62 & ~state.w49;
      state.w58 = state.w12 ^ state.w58;
      state.w58 = state.w58 & state.w64;
      state.w23 = state.w62 & state.w49;
      state.w38 = state.w62 & ~state.w49;
      state.w33 = state.w64 & ~state.w38;
      state.w33 = state.w65 ^ state.w33;
      state.w65 = state.w49 & ~state.w12;
      state.w39 = state.w49 ^ state.w62;
      state.w52 = state.w64 | state.w39;
      state.w66 = state.w49 ^ state.w66;
      state.w58 = state.w66 ^ state.w58;
      // w66 = w12 & w61, so w68 = w12 & ~w66 equals w12 & ~w61. For one lane with w12=1 and w61=0:
      // w66=0 and w68=1.
      state.w66 = state.w12 & state.w61;
      state.w35 = state.w64 | state.w66;
      state.w67 = state.w66 ^ state.w62;
      state.w67 = state.w67 ^ state.w64;
      state.w68 = state.w12 & ~state.w66;
      state.w3 = state.w68 ^ state.w3;
      state.w69 = state.w68 ^ state.w69;
      state.w69 = state.w64 | state.w69;
      state.w69 = state.w62 ^ state.w69;
      state.w70 = state.w68 ^ state.w70;
      state.w68 = state.w64 & ~state.w70;
      // w71 = w61 ^ w12 feeds three chains, each ending in a mask by w64. w71 is then rebuilt
      // through w62 and w49.
      state.w71 = state.w61 ^ state.w12;
      state.w23 = state.w71 ^ state.w23;
      state.w23 = state.w64 | state.w23;
      state.w72 = state.w62 & state.w71;
      state.w72 = state.w66 ^ state.w72;
      state.w72 = state.w72 & ~state.w64;
      state.w72 = state.w70 ^ state.w72;
      state.w70 = state.w62 & state.w71;
      state.w70 = state.w65 ^ state.w70;
      state.w70 = state.w64 & ~state.w70;
      state.w71 = state.w62 & ~state.w71;
      state.w71 = state.w49 ^ state.w71;
      state.w71 = state.w64 | state.w71;
      state.w71 = state.w38 ^ state.w71;
      // The incoming w73 absorbs w12, and the result is folded into both w23 and w74.
      state.w73 = state.w12 ^ state.w73;
      state.w23 = state.w73 ^ state.w23;
      state.w74 = state.w73 ^ state.w74;
      // Earlier results are gated by w12. In a form such as w32 = w28 ^ (w32 & ~w12), lanes where
      // w12 is 1 leave w28 unchanged. The w12 | w53 form forces the inner term to 1 in those lanes
      // instead.
      state.w53 = state.w12 | state.w53;
      state.w53 = state.w40 ^ state.w53;
      state.w40 = state.w64 & ~state.w12;
      state.w40 = state.w3 ^ state.w40;
      state.w32 = state.w32 & ~state.w12;
      state.w32 = state.w28 ^ state.w32;
      state.w6 = state.w6 & ~state.w12;
      state.w6 = state.w51 ^ state.w6;
      state.w51 = state.w62 & ~state.w12;
      state.w51 = state.w12 ^ state.w51;
      state.w70 = state.w51 ^ state.w70;
      state.w51 = state.w64 | state.w51;
      state.w30 = state.w30 & ~state.w12;
      state.w30 = state.w17 ^ state.w30;
      state.w56 = state.w12 | state.w56;
      state.w56 = state.w54 ^ state.w56;
      // Reads the incoming w75 and w27 before either is rewritten. w27 is consumed here and
      // immediately replaced by w54 & w24.
      state.w54 = state.w75 & ~state.w18;
      state.w54 = state.w27 ^ state.w54;
      state.w27 = state.w54 & state.w24;
      state.w76 = state.w54 ^ state.w76;
      state.w54 = state.w25 & ~state.w18;
      state.w54 = state.w22 ^ state.w54;
      state.w27 = state.w54 ^ state.w27;
      state.w27 = state.w26 | state.w27;
      state.w75 = state.w75 & ~state.w18;
      state.w75 = state.w25 ^ state.w75;
      state.w75 = state.w75 & state.w24;
      // w22 = w18 ^ w20 replaces the incoming w22 only after its earlier reads. From here on, w22
      // holds this derived value.
      state.w22 = state.w18 ^ state.w20;
      state.w31 = state.w22 ^ state.w31;
      state.w14 = state.w31 ^ state.w14;
      state.w29 = state.w22 ^ state.w29;
      state.w8 = state.w29 ^ state.w8;
      state.w8 = state.w41 & ~state.w8;
      state.w8 = state.w1 ^ state.w8;
      state.w78 = state.w8 ^ state.w78;
      // w8 = w77 ^ (w18 | w36) feeds both w5 and w75. w18 | w36 is recomputed for the second w75
      // chain, which ends masked by ~w37.
      state.w8 = state.w18 | state.w36;
      state.w8 = state.w77 ^ state.w8;
      state.w5 = state.w8 ^ state.w5;
      state.w75 = state.w8 ^ state.w75;
      state.w27 = state.w75 ^ state.w27;
      state.w75 = state.w18 | state.w36;
      state.w75 = state.w79 ^ state.w75;
      state.w75 = state.w75 & ~state.w24;
      state.w75 = state.w26 | state.w75;
      state.w75 = state.w5 ^ state.w75;
      state.w75 = state.w37 & ~state.w75;
      // The w5 chain flows through w10 and w16 into w80. w80 is then the pivot for the
      // combinations that follow, and w16 is reset to w7 ^ w80.
      state.w5 = state.w18 | state.w25;
      state.w5 = state.w24 & state.w5;
      state.w5 = state.w54 ^ state.w5;
      state.w10 = state.w5 ^ state.w10;
      state.w16 = state.w10 ^ state.w16;
      state.w80 = state.w16 ^ state.w80;
      state.w16 = state.w7 ^ state.w80;
      state.w81 = state.w80 | state.w81;
      state.w81 = state.w82 ^ state.w81;
      state.w82 = state.w81 & ~state.w42;
      state.w81 = state.w42 & ~state.w81;
      state.w83 = state.w83 & ~state.w80;
      state.w83 = state.w84 ^ state.w83;
      state.w82 = state.w83 ^ state.w82;
      // w2 is updated here. Its earlier reads at the top of the method used the incoming value,
      // and every later read sees w82 ^ w2.
      state.w2 = state.w82 ^ state.w2;
      state.w81 = state.w83 ^ state.w81;
      state.w85 = state.w81 ^ state.w85;
      state.w86 = state.w86 & ~state.w80;
      state.w86 = state.w87 ^ state.w86;
      state.w87 = state.w86 & ~state.w42;
      state.w86 = state.w42 & ~state.w86;
      // w81 = w7 & ~w80 is computed into w83 and w82 under ~w88. w54 = (w80 | w7) & ~w80 ends up
      // with the same value. For one lane with w7=1 and w80=0: w80 | w7 = 1, and 1 & 1 = 1.
      state.w81 = state.w7 & ~state.w80;
      state.w83 = state.w81 & ~state.w88;
      state.w82 = state.w81 & ~state.w88;
      state.w84 = state.w7 & state.w80;
      state.w10 = state.w80 & ~state.w84;
      state.w5 = state.w88 | state.w10;
      state.w54 = state.w80 | state.w7;
      state.w54 = state.w54 & ~state.w80;
      state.w89 = state.w80 | state.w89;
      state.w89 = state.w90 ^ state.w89;
      state.w87 = state.w89 ^ state.w87;
      // w20 is written here for the first time. Every read of w20 in the method comes before this
      // point, so this step must stay after them.
      state.w20 = state.w87 ^ state.w20;
      state.w86 = state.w89 ^ state.w86;
      state.w91 = state.w86 ^ state.w91;
      state.w86 = state.w80 & ~state.w7;
      state.w92 = state.w18 ^ state.w92;
      state.w93 = state.w92 ^ state.w93;
      state.w93 = state.w93 & ~state.w24;
      state.w93 = state.w11 ^ state.w93;
      state.w93 = state.w41 & state.w93;
      state.w93 = state.w14 ^ state.w93;
      state.w94 = state.w93 ^ state.w94;
      state.w93 = state.w95 | state.w94;
      // w96 & ~w94 and w96 & w94 are each recomputed several times. Each copy is then extended
      // with different masks from w95, w98 and w100.
      state.w14 = state.w96 & ~state.w94;
      state.w11 = state.w96 & ~state.w94;
      state.w92 = state.w96 & state.w94;
      state.w92 = state.w95 & ~state.w92;
      state.w97 = state.w94 ^ state.w97;
      // w89 = w94 & ~w98, so w90 = w94 & ~w89 equals w94 & w98. That is the same value as the w1
      // computed a few steps later. For one lane with w94=1 and w98=1: w89=0 and w90=1.
      state.w89 = state.w94 & ~state.w98;
      state.w87 = state.w96 & state.w89;
      state.w90 = state.w94 & ~state.w89;
      state.w8 = state.w95 & ~state.w90;
      state.w77 = state.w96 & ~state.w89;
      state.w77 = state.w89 ^ state.w77;
      state.w1 = state.w94 & state.w98;
      state.w29 = state.w1 ^ state.w96;
      state.w93 = state.w29 ^ state.w93;
      state.w29 = state.w29 & state.w95;
      state.w22 = state.w96 & state.w94;
      state.w31 = state.w96 & ~state.w94;
      state.w31 = state.w31 & state.w95;
      state.w31 = state.w99 ^ state.w31;
      state.w31 = state.w100 & ~state.w31;
      state.w99 = state.w96 & ~state.w94;
      state.w99 = state.w89 ^ state.w99;
      state.w89 = state.w96 & state.w94;
      state.w89 = state.w1 ^ state.w89;
      state.w17 = state.w89 & state.w95;
      state.w28 = state.w89 & ~state.w95;
      state.w28 = state.w89 ^ state.w28;
      state.w28 = state.w100 & state.w28;
      state.w28 = state.w101 | state.w28;
      state.w89 = state.w96 & state.w94;
      state.w3 = state.w96 & ~state.w94;
      state.w3 = state.w1 ^ state.w3;
      state.w3 = state.w3 & state.w95;
      state.w3 = state.w97 ^ state.w3;
      state.w3 = state.w100 & state.w3;
      // w97 is reset to w98 ^ w94 only after its incoming value has been folded in and read by the
      // w3 chain.
      state.w97 = state.w98 ^ state.w94;
      state.w89 = state.w97 ^ state.w89;
      state.w89 = state.w89 & ~state.w95;
      state.w89 = state.w99 ^ state.w89;
      state.w1 = state.w96 & ~state.w97;
      state.w1 = state.w1 & state.w95;
      state.w14 = state.w97 ^ state.w14;
      state.w17 = state.w14 ^ state.w17;
      state.w17 = state.w100 & state.w17;
      state.w17 = state.w93 ^ state.w17;
      state.w29 = state.w97 ^ state.w29;
      state.w102 = state.w29 ^ state.w102;
      state.w29 = state.w94 & ~state.w84;
      state.w97 = state.w98 & ~state.w94;
      state.w93 = state.w95 & ~state.w97;
      state.w93 = state.w99 ^ state.w93;
      state.w93 = state.w100 & state.w93;
      state.w11 = state.w97 ^ state.w11;
      state.w99 = state.w95 & ~state.w11;
      state.w99 = state.w90 ^ state.w99;
      state.w93 = state.w99 ^ state.w93;
      state.w93 = state.w93 & ~state.w101;
      state.w93 = state.w17 ^ state.w93;
      state.w104 = state.w93 ^ state.w104;
      state.w11 = state.w95 & ~state.w11;
      state.w11 = state.w77 ^ state.w11;
      state.w31 = state.w11 ^ state.w31;
      state.w11 = state.w97 | state.w94;
      state.w22 = state.w11 ^ state.w22;
      state.w92 = state.w22 ^ state.w92;
      state.w92 = state.w100 & state.w92;
      state.w92 = state.w8 ^ state.w92;
      state.w92 = state.w92 | state.w101;
      state.w92 = state.w102 ^ state.w92;
      state.w92 = state.w92 ^ state.w103;
      state.w87 = state.w11 ^ state.w87;
      state.w1 = state.w87 ^ state.w1;
      state.w3 = state.w1 ^ state.w3;
      state.w3 = state.w3 & ~state.w101;
      state.w3 = state.w31 ^ state.w3;
      // w21 changes here. Its many earlier reads saw the incoming value, while the masks built
      // from w19 further down see this one.
      state.w21 = state.w3 ^ state.w21;
      state.w3 = state.w96 & state.w97;
      state.w3 = state.w97 ^ state.w3;
      state.w3 = state.w100 & ~state.w3;
      state.w3 = state.w89 ^ state.w3;
      state.w28 = state.w3 ^ state.w28;
      state.w105 = state.w28 ^ state.w105;
      // w25 is folded through w36, w24, w26 and w76 into w106. w106 then masks w107 and w108.
      state.w25 = state.w25 & ~state.w18;
      state.w25 = state.w36 ^ state.w25;
      state.w25 = state.w25 & state.w24;
      state.w25 = state.w26 | state.w25;
      state.w25 = state.w76 ^ state.w25;
      state.w75 = state.w25 ^ state.w75;
      state.w106 = state.w75 ^ state.w106;
      state.w107 = state.w107 & ~state.w106;
      state.w108 = state.w106 & ~state.w108;
      // w75 becomes w24 & ~(w18 | w36), which feeds w59 and then w109 and w110. w109, w111 and
      // w112 drive the combinations that follow.
      state.w75 = state.w18 | state.w36;
      state.w75 = state.w24 & ~state.w75;
      state.w59 = state.w75 ^ state.w59;
      state.w59 = state.w37 & state.w59;
      state.w59 = state.w27 ^ state.w59;
      state.w109 = state.w59 ^ state.w109;
      state.w110 = state.w109 ^ state.w110;
      state.w59 = state.w111 | state.w109;
      state.w27 = state.w112 | state.w59;
      state.w27 = state.w42 | state.w27;
      state.w59 = state.w112 | state.w59;
      state.w75 = state.w109 & ~state.w111;
      state.w25 = state.w75 & ~state.w112;
      state.w76 = state.w75 & ~state.w42;
      // w28 = w75 ^ w112 ^ w42. Later steps fold this and its neighbours into w44, w43, w34 and
      // w27.
      state.w28 = state.w75 ^ state.w112;
      state.w28 = state.w28 ^ state.w42;
      state.w3 = state.w109 & ~state.w75;
      state.w89 = state.w42 | state.w3;
      state.w89 = state.w109 ^ state.w89;
      state.w97 = state.w3 ^ state.w112;
      state.w97 = state.w97 & ~state.w42;
      state.w97 = state.w45 ^ state.w97;
      state.w59 = state.w3 ^ state.w59;
      state.w59 = state.w59 & ~state.w42;
      state.w59 = state.w109 ^ state.w59;
      state.w3 = state.w75 & ~state.w112;
      state.w45 = state.w112 | state.w75;
      state.w44 = state.w45 ^ state.w44;
      state.w45 = state.w109 & ~state.w112;
      state.w31 = state.w109 & state.w111;
      state.w1 = state.w111 ^ state.w109;
      state.w87 = state.w1 & ~state.w112;
      state.w87 = state.w31 ^ state.w87;
      state.w43 = state.w87 ^ state.w43;
      state.w87 = state.w1 & ~state.w112;
      state.w87 = state.w75 ^ state.w87;
      state.w45 = state.w1 ^ state.w45;
      state.w45 = state.w42 | state.w45;
      state.w75 = state.w111 & ~state.w109;
      state.w31 = state.w112 | state.w75;
      state.w31 = state.w1 ^ state.w31;
      state.w45 = state.w31 ^ state.w45;
      state.w31 = state.w112 | state.w75;
      state.w31 = state.w111 ^ state.w31;
      state.w11 = state.w42 | state.w31;
      state.w76 = state.w31 ^ state.w76;
      state.w31 = state.w75 | state.w109;
      state.w102 = state.w31 & ~state.w112;
      state.w34 = state.w102 ^ state.w34;
      state.w27 = state.w102 ^ state.w27;
      state.w102 = state.w31 & ~state.w112;
      state.w102 = state.w109 ^ state.w102;
      state.w11 = state.w102 ^ state.w11;
      state.w102 = state.w31 & ~state.w112;
      state.w102 = state.w1 ^ state.w102;
      state.w102 = state.w42 | state.w102;
      state.w3 = state.w31 ^ state.w3;
      state.w102 = state.w3 ^ state.w102;
      state.w3 = state.w75 & ~state.w112;
      state.w3 = state.w1 ^ state.w3;
      state.w3 = state.w42 | state.w3;
      state.w3 = state.w110 ^ state.w3;
      state.w25 = state.w75 ^ state.w25;
      state.w25 = state.w25 ^ state.w42;
      // Reads the incoming w114 and w113. Both are overwritten inside this section, so these steps
      // must come first.
      state.w113 = state.w114 & ~state.w113;
      state.w115 = state.w113 & ~state.w115;
      state.w115 = state.w60 & ~state.w115;
      state.w116 = state.w115 ^ state.w116;
      state.w116 = state.w116 | state.w117;
      state.w116 = state.w118 ^ state.w116;
      state.w119 = state.w116 ^ state.w119;
      state.w116 = state.w119 & ~state.w120;
      state.w116 = state.w116 & ~state.w121;
      state.w118 = state.w119 & state.w122;
      state.w118 = state.w123 ^ state.w118;
      state.w115 = state.w122 ^ state.w119;
      state.w60 = state.w119 & ~state.w124;
      state.w60 = state.w124 ^ state.w60;
      state.w60 = state.w60 | state.w121;
      state.w113 = state.w119 & state.w122;
      state.w113 = state.w125 ^ state.w113;
      state.w125 = state.w119 & ~state.w126;
      state.w125 = state.w124 ^ state.w125;
      state.w114 = state.w125 | state.w121;
      state.w114 = state.w115 ^ state.w114;
      state.w125 = state.w125 | state.w121;
      state.w125 = state.w113 ^ state.w125;
      state.w125 = state.w103 | state.w125;
      state.w113 = state.w119 & ~state.w123;
      state.w113 = state.w127 ^ state.w113;
      state.w60 = state.w113 ^ state.w60;
      state.w128 = state.w119 & state.w128;
      state.w128 = state.w121 | state.w128;
      state.w113 = state.w119 & ~state.w122;
      state.w113 = state.w126 ^ state.w113;
      state.w128 = state.w113 ^ state.w128;
      state.w125 = state.w128 ^ state.w125;
      state.w129 = state.w119 & ~state.w129;
      state.w129 = state.w120 ^ state.w129;
      state.w116 = state.w129 ^ state.w116;
      state.w129 = state.w119 & ~state.w126;
      state.w129 = state.w129 & ~state.w121;
      state.w129 = state.w118 ^ state.w129;
      state.w129 = state.w129 & ~state.w103;
      state.w129 = state.w114 ^ state.w129;
      state.w126 = state.w119 & state.w126;
      state.w126 = state.w124 ^ state.w126;
      state.w130 = state.w126 ^ state.w130;
      state.w130 = state.w103 | state.w130;
      state.w130 = state.w60 ^ state.w130;
      state.w60 = state.w131 & ~state.w130;
      state.w60 = state.w125 ^ state.w60;
      // w117 receives the result of this section. It then gates nearly every combination of w95,
      // w101 and w106 up to the w36 update.
      state.w117 = state.w60 ^ state.w117;
      state.w60 = state.w95 & ~state.w117;
      state.w124 = state.w101 & ~state.w60;
      state.w114 = state.w60 ^ state.w101;
      state.w114 = state.w114 & ~state.w106;
      state.w118 = state.w101 & state.w60;
      state.w118 = state.w118 & ~state.w106;
      state.w118 = state.w60 ^ state.w118;
      state.w120 = state.w95 & ~state.w60;
      state.w128 = state.w101 & ~state.w120;
      state.w128 = state.w120 ^ state.w128;
      state.w120 = state.w101 & ~state.w120;
      state.w120 = state.w106 | state.w120;
      state.w113 = state.w101 & ~state.w60;
      state.w127 = state.w117 ^ state.w95;
      state.w115 = state.w101 & state.w127;
      state.w115 = state.w60 ^ state.w115;
      state.w110 = state.w101 & state.w127;
      state.w1 = state.w127 ^ state.w101;
      state.w1 = state.w1 & ~state.w106;
      state.w124 = state.w127 ^ state.w124;
      state.w120 = state.w124 ^ state.w120;
      state.w127 = state.w101 & ~state.w127;
      state.w127 = state.w60 ^ state.w127;
      state.w107 = state.w127 ^ state.w107;
      state.w107 = state.w132 & ~state.w107;
      state.w127 = state.w117 & state.w95;
      state.w127 = state.w101 & state.w127;
      state.w127 = state.w95 ^ state.w127;
      state.w127 = state.w106 | state.w127;
      state.w60 = state.w101 & ~state.w117;
      state.w127 = state.w60 ^ state.w127;
      state.w53 = state.w117 & ~state.w53;
      state.w53 = state.w6 ^ state.w53;
      // w119 absorbs w53 a second time. Its reads in the section above saw the first update, and
      // the later mask with w122 sees this one.
      state.w119 = state.w53 ^ state.w119;
      state.w55 = state.w55 & ~state.w117;
      state.w55 = state.w56 ^ state.w55;
      // w18 is updated here. Every later combination that uses w18 sees w55 ^ w18.
      state.w18 = state.w55 ^ state.w18;
      state.w55 = state.w117 | state.w95;
      state.w133 = state.w55 ^ state.w133;
      state.w53 = state.w106 & ~state.w133;
      state.w53 = state.w128 ^ state.w53;
      state.w53 = state.w132 & ~state.w53;
      state.w133 = state.w106 | state.w133;
      state.w6 = state.w106 & ~state.w55;
      state.w6 = state.w124 ^ state.w6;
      state.w6 = state.w132 & state.w6;
      state.w124 = state.w101 & state.w117;
      state.w30 = state.w117 & ~state.w30;
      state.w30 = state.w56 ^ state.w30;
      state.w134 = state.w30 ^ state.w134;
      state.w30 = state.w104 & state.w134;
      state.w56 = state.w2 ^ state.w134;
      // Six masks from w2 and w134. w8 = w134 | (w2 & ~w134) equals w134 | w2, the same value as
      // w77. For one lane with w134=0 and w2=1: w31=1 and w8=1.
      state.w60 = state.w2 & state.w134;
      state.w31 = state.w2 & ~state.w134;
      state.w8 = state.w134 | state.w31;
      state.w22 = state.w134 & ~state.w2;
      state.w77 = state.w134 | state.w2;
      state.w93 = state.w101 & ~state.w117;
      state.w93 = state.w117 ^ state.w93;
      state.w17 = state.w93 & ~state.w106;
      state.w57 = state.w117 & state.w57;
      state.w57 = state.w32 ^ state.w57;
      state.w138 = state.w57 ^ state.w138;
      state.w135 = state.w117 ^ state.w135;
      state.w108 = state.w135 ^ state.w108;
      state.w1 = state.w135 ^ state.w1;
      state.w1 = state.w132 & state.w1;
      state.w1 = state.w108 ^ state.w1;
      state.w108 = state.w117 & ~state.w95;
      state.w110 = state.w108 ^ state.w110;
      state.w114 = state.w110 ^ state.w114;
      state.w107 = state.w114 ^ state.w107;
      state.w136 = state.w108 ^ state.w136;
      state.w136 = state.w136 & ~state.w106;
      state.w136 = state.w115 ^ state.w136;
      state.w136 = state.w132 & state.w136;
      state.w136 = state.w118 ^ state.w136;
      state.w136 = state.w50 | state.w136;
      state.w124 = state.w108 ^ state.w124;
      state.w124 = state.w132 & ~state.w124;
      state.w124 = state.w120 ^ state.w124;
      state.w136 = state.w124 ^ state.w136;
      state.w137 = state.w136 ^ state.w137;
      state.w136 = state.w101 & state.w108;
      state.w136 = state.w108 ^ state.w136;
      state.w136 = state.w136 & ~state.w106;
      state.w136 = state.w55 ^ state.w136;
      state.w53 = state.w136 ^ state.w53;
      state.w53 = state.w53 & ~state.w50;
      state.w53 = state.w107 ^ state.w53;
      state.w53 = state.w53 ^ state.w131;
      state.w113 = state.w108 ^ state.w113;
      state.w17 = state.w113 ^ state.w17;
      state.w6 = state.w17 ^ state.w6;
      state.w108 = state.w95 | state.w108;
      state.w17 = state.w108 ^ state.w101;
      state.w17 = state.w17 & ~state.w106;
      state.w17 = state.w93 ^ state.w17;
      state.w17 = state.w132 & ~state.w17;
      state.w17 = state.w127 ^ state.w17;
      state.w17 = state.w50 | state.w17;
      state.w17 = state.w1 ^ state.w17;
      state.w36 = state.w17 ^ state.w36;
      // w17 = w36 ^ (w18 | w36) equals w18 & ~w36. For one lane with w18=1 and w36=0, this gives 1
      // ^ 0 = 1. The next masks all use the w36 that was just updated.
      state.w17 = state.w18 | state.w36;
      state.w17 = state.w36 ^ state.w17;
      state.w1 = state.w36 & ~state.w18;
      state.w127 = state.w36 & ~state.w92;
      state.w93 = state.w36 & ~state.w18;
      state.w113 = state.w18 | state.w36;
      state.w107 = state.w36 & ~state.w18;
      state.w108 = state.w101 & state.w108;
      state.w108 = state.w55 ^ state.w108;
      state.w133 = state.w108 ^ state.w133;
      state.w133 = state.w132 & state.w133;
      state.w108 = state.w106 | state.w108;
      state.w108 = state.w128 ^ state.w108;
      state.w133 = state.w108 ^ state.w133;
      state.w133 = state.w133 & ~state.w50;
      state.w133 = state.w6 ^ state.w133;
      state.w13 = state.w133 ^ state.w13;
      // w130 is gated by ~w131 and folded into w139. w139 then drives the combinations that end in
      // the update of w9.
      state.w130 = state.w130 & ~state.w131;
      state.w130 = state.w125 ^ state.w130;
      state.w139 = state.w130 ^ state.w139;
      state.w130 = state.w80 ^ state.w139;
      state.w130 = state.w130 & ~state.w88;
      state.w125 = state.w139 & state.w84;
      state.w125 = state.w125 & ~state.w88;
      state.w133 = state.w139 & state.w86;
      state.w133 = state.w16 ^ state.w133;
      state.w133 = state.w133 & ~state.w88;
      state.w6 = state.w139 & state.w16;
      state.w6 = state.w16 ^ state.w6;
      state.w108 = state.w139 & ~state.w80;
      state.w108 = state.w108 & state.w88;
      state.w128 = state.w139 & ~state.w7;
      state.w83 = state.w128 ^ state.w83;
      state.w83 = state.w94 & state.w83;
      state.w128 = state.w139 & ~state.w7;
      state.w128 = state.w10 ^ state.w128;
      state.w133 = state.w128 ^ state.w133;
      state.w83 = state.w133 ^ state.w83;
      state.w83 = state.w83 | state.w100;
      state.w133 = state.w81 ^ state.w139;
      state.w133 = state.w133 ^ state.w88;
      state.w128 = state.w139 & ~state.w80;
      state.w128 = state.w80 ^ state.w128;
      state.w55 = state.w128 & ~state.w88;
      state.w55 = state.w16 ^ state.w55;
      state.w128 = state.w88 | state.w128;
      state.w128 = state.w139 ^ state.w128;
      state.w128 = state.w94 & state.w128;
      state.w128 = state.w55 ^ state.w128;
      state.w83 = state.w128 ^ state.w83;
      // w9 receives the result. From here on it acts as a gate for the w85, w31, w56 and w22
      // masks.
      state.w9 = state.w83 ^ state.w9;
      state.w83 = state.w9 & ~state.w85;
      state.w128 = state.w9 & ~state.w85;
      state.w55 = state.w31 & state.w9;
      state.w55 = state.w13 | state.w55;
      state.w136 = state.w9 & ~state.w85;
      state.w136 = state.w9 ^ state.w136;
      state.w124 = state.w56 & ~state.w9;
      state.w120 = state.w9 & ~state.w22;
      state.w120 = state.w120 & ~state.w13;
      state.w118 = state.w139 & ~state.w80;
      state.w118 = state.w84 ^ state.w118;
      state.w82 = state.w118 ^ state.w82;
      state.w82 = state.w94 & state.w82;
      state.w118 = state.w139 & state.w84;
      state.w118 = state.w16 ^ state.w118;
      state.w115 = state.w139 & state.w7;
      state.w108 = state.w115 ^ state.w108;
      state.w108 = state.w94 & state.w108;
      state.w108 = state.w125 ^ state.w108;
      state.w108 = state.w100 | state.w108;
      state.w115 = state.w88 | state.w115;
      state.w115 = state.w6 ^ state.w115;
      state.w82 = state.w115 ^ state.w82;
      state.w81 = state.w139 & state.w81;
      state.w81 = state.w80 ^ state.w81;
      state.w5 = state.w81 ^ state.w5;
      state.w5 = state.w94 & ~state.w5;
      state.w86 = state.w86 ^ state.w139;
      state.w81 = state.w139 & ~state.w84;
      state.w81 = state.w54 ^ state.w81;
      state.w81 = state.w88 & ~state.w81;
      state.w81 = state.w118 ^ state.w81;
      state.w29 = state.w81 ^ state.w29;
      state.w108 = state.w29 ^ state.w108;
      state.w122 = state.w108 ^ state.w122;
      state.w108 = state.w119 & state.w122;
      state.w29 = state.w122 & state.w134;
      state.w81 = state.w104 & state.w29;
      state.w30 = state.w29 ^ state.w30;
      state.w54 = state.w122 & ~state.w134;
      // w54 = w122 & ~w134, so w115 = w122 & ~w54 equals w122 & w134. For one lane with w122=1 and
      // w134=0: w54=1 and w115=0.
      state.w115 = state.w122 & ~state.w54;
      state.w6 = state.w104 & ~state.w115;
      state.w125 = state.w104 & ~state.w54;
      state.w114 = state.w104 & state.w54;
      state.w110 = state.w104 & state.w54;
      state.w135 = state.w104 & state.w54;
      state.w135 = state.w134 ^ state.w135;
      state.w81 = state.w54 ^ state.w81;
      state.w57 = state.w104 & state.w54;
      state.w54 = state.w104 & ~state.w54;
      state.w54 = state.w134 ^ state.w54;
      state.w32 = state.w104 & ~state.w122;
      state.w32 = state.w122 ^ state.w32;
      state.w99 = state.w134 ^ state.w122;
      state.w125 = state.w99 ^ state.w125;
      state.w90 = state.w104 & ~state.w99;
      state.w90 = state.w29 ^ state.w90;
      state.w29 = state.w104 & state.w99;
      state.w29 = state.w115 ^ state.w29;
      state.w115 = state.w134 | state.w122;
      state.w57 = state.w115 ^ state.w57;
      state.w6 = state.w115 ^ state.w6;
      state.w14 = state.w104 & ~state.w122;
      state.w14 = state.w99 ^ state.w14;
      state.w73 = state.w104 & ~state.w122;
      state.w73 = state.w115 ^ state.w73;
      state.w115 = state.w134 & ~state.w122;
      state.w38 = state.w104 & state.w115;
      state.w110 = state.w115 ^ state.w110;
      // w115 is w134 & ~w122 here, so w49 equals w134 | w122.
      state.w49 = state.w115 | state.w122;
      state.w65 = state.w104 & state.w49;
      state.w65 = state.w99 ^ state.w65;
      state.w66 = state.w104 & state.w49;
      state.w66 = state.w134 ^ state.w66;
      state.w140 = state.w139 & ~state.w10;
      state.w140 = state.w16 ^ state.w140;
      state.w140 = state.w88 | state.w140;
      state.w140 = state.w118 ^ state.w140;
      state.w5 = state.w140 ^ state.w5;
      state.w5 = state.w5 & ~state.w100;
      state.w5 = state.w82 ^ state.w5;
      state.w141 = state.w5 ^ state.w141;
      // w141 is combined with w105. Its derived forms are masked by the updated w19 further down.
      state.w5 = state.w141 & ~state.w105;
      state.w5 = state.w105 ^ state.w5;
      state.w82 = state.w141 & ~state.w105;
      state.w140 = state.w105 ^ state.w141;
      state.w118 = state.w141 & state.w105;
      state.w10 = state.w139 & ~state.w10;
      state.w10 = state.w84 ^ state.w10;
      state.w130 = state.w10 ^ state.w130;
      state.w10 = state.w94 & ~state.w130;
      state.w10 = state.w133 ^ state.w10;
      state.w130 = state.w94 & state.w130;
      state.w133 = state.w7 ^ state.w139;
      state.w133 = state.w133 & ~state.w88;
      state.w133 = state.w86 ^ state.w133;
      state.w130 = state.w133 ^ state.w130;
      state.w130 = state.w130 & ~state.w100;
      state.w130 = state.w10 ^ state.w130;
      state.w79 = state.w130 ^ state.w79;
      // After w79 is updated, w130 = w36 | w79 and w143 = w79 ^ w36 are combined with w18. The
      // w130 & ~w18 form is computed into three words.
      state.w130 = state.w36 | state.w79;
      state.w107 = state.w130 ^ state.w107;
      state.w10 = state.w130 & ~state.w36;
      state.w10 = state.w18 | state.w10;
      state.w133 = state.w79 & state.w36;
      state.w86 = state.w18 | state.w133;
      state.w86 = state.w130 ^ state.w86;
      state.w84 = state.w18 | state.w133;
      state.w16 = state.w36 & ~state.w133;
      state.w142 = state.w16 ^ state.w18;
      state.w93 = state.w79 ^ state.w93;
      state.w143 = state.w79 ^ state.w36;
      state.w144 = state.w18 | state.w143;
      state.w144 = state.w133 ^ state.w144;
      state.w145 = state.w143 & ~state.w18;
      state.w145 = state.w130 ^ state.w145;
      state.w130 = state.w79 & ~state.w36;
      state.w84 = state.w130 ^ state.w84;
      state.w146 = state.w130 & ~state.w18;
      state.w146 = state.w36 ^ state.w146;
      state.w147 = state.w130 & ~state.w18;
      state.w130 = state.w130 & ~state.w18;
      state.w130 = state.w143 ^ state.w130;
      state.w148 = state.w126 ^ state.w148;
      state.w148 = state.w103 | state.w148;
      state.w148 = state.w116 ^ state.w148;
      state.w116 = state.w131 & ~state.w148;
      state.w116 = state.w129 ^ state.w116;
      state.w149 = state.w116 ^ state.w149;
      state.w68 = state.w149 | state.w68;
      state.w68 = state.w35 ^ state.w68;
      state.w68 = state.w47 | state.w68;
      state.w69 = state.w149 | state.w69;
      state.w69 = state.w74 ^ state.w69;
      state.w70 = state.w149 | state.w70;
      state.w70 = state.w40 ^ state.w70;
      state.w70 = state.w70 & ~state.w47;
      state.w39 = state.w39 & ~state.w149;
      state.w39 = state.w67 ^ state.w39;
      state.w52 = state.w149 | state.w52;
      state.w52 = state.w71 ^ state.w52;
      state.w52 = state.w47 | state.w52;
      state.w52 = state.w39 ^ state.w52;
      // w37 is updated here. Its earlier reads as a mask used the incoming value.
      state.w37 = state.w52 ^ state.w37;
      state.w52 = state.w37 | state.w18;
      state.w39 = state.w113 & ~state.w37;
      state.w72 = state.w149 | state.w72;
      state.w72 = state.w23 ^ state.w72;
      state.w68 = state.w72 ^ state.w68;
      // w19 is written only here. The masks that follow pair the new w19 with w21, which itself
      // already changed.
      state.w19 = state.w68 ^ state.w19;
      state.w68 = state.w105 & ~state.w19;
      state.w68 = state.w137 & ~state.w68;
      state.w72 = state.w21 & ~state.w19;
      state.w23 = state.w21 & ~state.w19;
      state.w71 = state.w21 & state.w19;
      state.w67 = state.w21 & state.w19;
      state.w67 = state.w18 & ~state.w67;
      state.w40 = state.w21 & ~state.w19;
      state.w82 = state.w19 & state.w82;
      state.w140 = state.w140 & ~state.w19;
      state.w74 = state.w21 & ~state.w19;
      state.w74 = state.w74 & state.w18;
      state.w35 = state.w21 & ~state.w19;
      state.w63 = state.w63 & ~state.w149;
      state.w63 = state.w33 ^ state.w63;
      state.w63 = state.w47 | state.w63;
      state.w63 = state.w69 ^ state.w63;
      state.w121 = state.w63 ^ state.w121;
      state.w51 = state.w51 & ~state.w149;
      state.w51 = state.w58 ^ state.w51;
      state.w70 = state.w51 ^ state.w70;
      // w4 receives the result. The next block builds its words from w4 with w2, w22, w8, w56 and
      // w134, gated by w9 and w13.
      state.w4 = state.w70 ^ state.w4;
      state.w70 = state.w4 & state.w22;
      state.w70 = state.w70 & ~state.w9;
      state.w51 = state.w22 ^ state.w4;
      state.w51 = state.w9 | state.w51;
      state.w58 = state.w4 & state.w2;
      state.w58 = state.w60 ^ state.w58;
      state.w60 = state.w58 & ~state.w9;
      state.w63 = state.w4 & state.w8;
      state.w63 = state.w9 | state.w63;
      state.w69 = state.w4 & ~state.w77;
      state.w69 = state.w56 ^ state.w69;
      state.w124 = state.w69 ^ state.w124;
      state.w124 = state.w124 & ~state.w13;
      state.w124 = state.w70 ^ state.w124;
      state.w70 = state.w4 & ~state.w2;
      state.w70 = state.w56 ^ state.w70;
      state.w63 = state.w70 ^ state.w63;
      state.w70 = state.w4 & state.w2;
      state.w70 = state.w2 ^ state.w70;
      state.w70 = state.w9 | state.w70;
      state.w31 = state.w4 & state.w31;
      state.w51 = state.w31 ^ state.w51;
      state.w51 = state.w51 | state.w13;
      state.w31 = state.w4 & state.w2;
      state.w31 = state.w22 ^ state.w31;
      state.w31 = state.w31 & ~state.w9;
      state.w31 = state.w58 ^ state.w31;
      state.w31 = state.w31 & ~state.w13;
      state.w31 = state.w63 ^ state.w31;
      state.w63 = state.w9 | state.w4;
      state.w63 = state.w13 & state.w63;
      state.w58 = state.w4 & ~state.w56;
      state.w58 = state.w2 ^ state.w58;
      state.w33 = state.w9 | state.w58;
      state.w116 = state.w4 & ~state.w2;
      state.w116 = state.w9 | state.w116;
      state.w116 = state.w58 ^ state.w116;
      state.w77 = state.w4 & ~state.w77;
      state.w77 = state.w22 ^ state.w77;
      state.w58 = state.w4 & state.w22;
      state.w58 = state.w134 ^ state.w58;
      state.w58 = state.w9 | state.w58;
      state.w58 = state.w69 ^ state.w58;
      state.w120 = state.w58 ^ state.w120;
      state.w58 = state.w4 & ~state.w134;
      state.w58 = state.w56 ^ state.w58;
      state.w70 = state.w58 ^ state.w70;
      state.w63 = state.w70 ^ state.w63;
      state.w70 = state.w13 | state.w70;
      state.w70 = state.w116 ^ state.w70;
      state.w60 = state.w58 ^ state.w60;
      state.w60 = state.w60 | state.w13;
      state.w60 = state.w77 ^ state.w60;
      state.w77 = state.w4 & ~state.w22;
      state.w77 = state.w2 ^ state.w77;
      state.w77 = state.w77 & ~state.w9;
      state.w51 = state.w77 ^ state.w51;
      state.w8 = state.w4 & state.w8;
      state.w8 = state.w22 ^ state.w8;
      state.w33 = state.w8 ^ state.w33;
      state.w55 = state.w33 ^ state.w55;
      state.w131 = state.w148 & ~state.w131;
      state.w131 = state.w129 ^ state.w131;
      state.w150 = state.w131 ^ state.w150;
      state.w43 = state.w150 | state.w43;
      state.w43 = state.w97 ^ state.w43;
      state.w43 = state.w43 & state.w15;
      state.w59 = state.w59 & ~state.w150;
      state.w59 = state.w25 ^ state.w59;
      state.w75 = state.w150 | state.w75;
      state.w75 = state.w28 ^ state.w75;
      state.w28 = state.w151 & ~state.w150;
      // w28 = w151 & ~w150, so w25 = w151 & ~w28 equals w151 & w150. For one lane with w151=1 and
      // w150=1: w28=0 and w25=1.
      state.w25 = state.w151 & ~state.w28;
      state.w97 = state.w64 | state.w25;
      state.w131 = state.w112 | state.w25;
      state.w25 = state.w112 | state.w25;
      state.w25 = state.w62 & state.w25;
      state.w129 = state.w28 & ~state.w112;
      state.w129 = state.w28 ^ state.w129;
      state.w129 = state.w62 & state.w129;
      state.w45 = state.w45 & ~state.w150;
      state.w45 = state.w11 ^ state.w45;
      state.w43 = state.w45 ^ state.w43;
      state.w26 = state.w43 ^ state.w26;
      // w43 = w92 ^ (w26 | w92) equals w26 & ~w92. It is then masked by w36 twice, into w45 and
      // w43.
      state.w43 = state.w26 | state.w92;
      state.w43 = state.w92 ^ state.w43;
      state.w45 = state.w43 & state.w36;
      state.w43 = state.w43 & state.w36;
      state.w11 = state.w36 & ~state.w26;
      state.w11 = state.w91 & ~state.w11;
      state.w148 = state.w26 | state.w92;
      state.w33 = state.w148 & ~state.w36;
      state.w148 = state.w36 | state.w148;
      state.w8 = state.w150 ^ state.w112;
      state.w8 = state.w62 & state.w8;
      state.w22 = state.w150 & ~state.w112;
      state.w22 = state.w151 ^ state.w22;
      state.w22 = state.w62 & ~state.w22;
      state.w22 = state.w151 ^ state.w22;
      state.w22 = state.w64 | state.w22;
      state.w22 = state.w129 ^ state.w22;
      state.w22 = state.w22 & ~state.w78;
      state.w34 = state.w150 | state.w34;
      state.w34 = state.w27 ^ state.w34;
      state.w34 = state.w15 & ~state.w34;
      state.w34 = state.w59 ^ state.w34;
      state.w154 = state.w34 ^ state.w154;
      state.w51 = state.w51 & ~state.w154;
      state.w51 = state.w63 ^ state.w51;
      state.w101 = state.w51 ^ state.w101;
      state.w120 = state.w120 & ~state.w154;
      state.w120 = state.w55 ^ state.w120;
      state.w7 = state.w120 ^ state.w7;
      state.w120 = state.w9 & ~state.w154;
      state.w124 = state.w154 | state.w124;
      state.w124 = state.w31 ^ state.w124;
      state.w47 = state.w124 ^ state.w47;
      state.w60 = state.w154 | state.w60;
      state.w60 = state.w70 ^ state.w60;
      // w60 absorbs the w15 set near the top of the method. This is one of the few places where
      // that early value reaches the closing steps.
      state.w60 = state.w60 ^ state.w15;
      state.w136 = state.w136 & ~state.w154;
      state.w44 = state.w150 | state.w44;
      state.w44 = state.w89 ^ state.w44;
      state.w44 = state.w44 & state.w15;
      state.w89 = state.w150 ^ state.w151;
      state.w152 = state.w89 ^ state.w152;
      state.w70 = state.w152 ^ state.w62;
      state.w152 = state.w62 | state.w152;
      state.w124 = state.w150 & ~state.w151;
      state.w31 = state.w124 ^ state.w112;
      state.w31 = state.w31 ^ state.w62;
      state.w153 = state.w124 ^ state.w153;
      state.w25 = state.w153 ^ state.w25;
      state.w25 = state.w25 & ~state.w64;
      state.w55 = state.w124 & ~state.w112;
      state.w51 = state.w124 & ~state.w112;
      state.w51 = state.w28 ^ state.w51;
      state.w131 = state.w124 ^ state.w131;
      state.w63 = state.w62 & ~state.w131;
      state.w63 = state.w51 ^ state.w63;
      state.w25 = state.w63 ^ state.w25;
      state.w131 = state.w62 & state.w131;
      state.w63 = state.w150 & ~state.w112;
      state.w63 = state.w28 ^ state.w63;
      state.w8 = state.w63 ^ state.w8;
      state.w8 = state.w8 & ~state.w64;
      state.w63 = state.w150 & ~state.w112;
      state.w63 = state.w62 & ~state.w63;
      state.w51 = state.w112 | state.w150;
      state.w51 = state.w28 ^ state.w51;
      // This is the final assignment. Every word keeps whatever value it last received, and that
      // is what the next call or any other user of the state reads.
      state.w34 = state.w51 | state.w62;
    }
}
