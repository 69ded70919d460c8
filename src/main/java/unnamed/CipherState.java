/*
 * Serves only as shared storage: every word is a package-private long field, so only classes in
 * the unnamed package can read or write it. A round takes a state, reads some fields and
 * overwrites others, so the order in which rounds run over one state decides each result. Like any
 * Java field, each word starts at zero, meaning every lane starts at zero in every word. The class
 * has no locking, so one state should not be used by two rounds at the same time.
 */
package unnamed;

/**
 * The words of the six bitsliced rounds, one long each: bit i of every word belongs to lane i, so a
 * state carries 64 independent copies of a round's circuit. The rounds read and write these fields
 * in place.
 */
class CipherState {

    /**
     * These w-words are read and written by number, and there is one field per number.
     */
    long w000, w001, w002, w003, w004, w006, w007, w008, w009, w010;
    long w011, w012, w013, w014, w015, w016, w017, w018, w019, w020;
    long w021, w022, w023, w024, w025, w026, w027, w028, w029, w030;
    long w031, w032, w033, w034, w035, w036, w037, w038, w039, w040;
    long w041, w042, w043, w044, w045, w046, w047, w048, w049, w050;
    long w051;

    /**
     * AND, OR, XOR and NOT act bit by bit, so when a round uses only these, each of the 64 lanes
     * stays apart from the others.
     */
    long w0, w1, w2, w3, w4, w5, w6, w7, w8, w9;
    long w10, w11, w12, w13, w14, w15, w16, w17, w18, w19;
    long w20, w21, w22, w23, w24, w25, w26, w27, w28, w29;
    long w30, w31, w32, w33, w34, w35, w36, w37, w38, w39;
    long w40, w41, w42, w43, w44, w45, w46, w47, w48, w49;
    long w50, w51, w52, w53, w54, w55, w56, w57, w58, w59;
    long w60, w61, w62, w63, w64, w65, w66, w67, w68, w69;
    long w70, w71, w72, w73, w74, w75, w76, w77, w78, w79;
    long w80, w81, w82, w83, w84, w85, w86, w87, w88, w89;
    long w90, w91, w92, w93, w94, w95, w96, w97, w98, w99;
    long w100, w101, w102, w103, w104, w105, w106, w107, w108, w109;
    long w110, w111, w112, w113, w114, w115, w116, w117, w118, w119;
    long w120, w121, w122, w123, w124, w125, w126, w127, w128, w129;
    long w130, w131, w132, w133, w134, w135, w136, w137, w138, w139;
    long w140, w141, w142, w143, w144, w145, w146, w147, w148, w149;
    long w150, w151, w152, w153, w154, w155, w156, w157, w158, w159;
    long w160, w161, w162, w163, w164, w200, w201, w202, w203, w204;
    long w205, w206, w207, w208, w209, w210, w211, w212, w214, w215;
    long w216, w217, w218, w219, w220, w221, w222, w223, w224, w225;
    long w226, w227, w228, w229, w230, w231, w232, w233, w234, w235;
    long w236, w237, w238, w239, w240, w241, w242, w243, w244, w245;
    long w246, w247, w248, w249, w250, w251, w300, w301, w302, w303;
    long w305, w306, w307, w308, w309, w310, w312, w313, w314, w315;
    long w316, w317, w319, w320, w321, w323, w324, w325, w326, w327;
    long w328, w329, w330, w331, w332, w333, w334, w335, w336, w337;
    long w338;

    /**
     * The x-words are plain fields like the rest; nothing here ties them to a given round.
     */
    long x0, x1, x2, x3, x4, x5, x6, x7, x8, x9;
    long x10, x11, x12, x13, x14, x15, x16, x17, x18, x19;
    long x20, x21, x22, x23, x24, x25, x26, x27, x28, x29;
    long x30, x31, x32, x33, x34, x35, x36, x37, x38, x39;
    long x40, x41, x42, x43, x44, x45, x46, x47, x48, x49;
    long x50, x51, x52, x53, x54, x55, x56, x57, x58, x59;
    long x60, x61, x62, x63, x64, x65, x66, x67, x68, x69;
    long x70, x71, x72, x73, x74, x75, x76, x77, x78, x79;
    long x80, x81, x82, x83, x84, x85, x86, x87, x88, x89;
    long x90, x91, x92, x93, x94, x95, x96, x97, x98, x99;
    long x100, x101, x102, x103, x104, x105, x106, x107, x108, x109;
    long x110, x111, x112, x113, x114, x115, x116, x117, x118, x119;
    long x120, x121, x122, x123, x124, x125, x126, x127, x128, x129;
    long x130, x131, x132, x133, x134, x135, x136, x137, x138, x139;
    long x140, x141, x142, x143, x144, x145, x146, x147, x148, x149;
    long x150, x151, x152, x153, x154, x155, x156, x157, x158, x159;
    long x160, x161, x162, x163, x164, x165, x166, x167, x168, x169;
    long x170, x171, x172, x173, x174, x175, x176, x177, x178, x179;
    long x180, x181, x182, x183, x184, x185, x186, x187, x188;

    /**
     * Single-letter and two-letter names are used as they stand; the rounds' code decides what
     * each holds.
     */
    long A, B, C, D, F, G, H, I, J, K;
    long L, M, N, O, P, Q, S, T, V, W;
    long X, Y, a, b, c, d, e, f, g, h;
    long i, j, k, l, n, o, p, q, r, s;
    long t, u, v, w, x, y, z, aA, aB, aC;
    long aD, aE, aG, aH, aI, aJ, aK, aL, aN, aO;
    long aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY;
    long aZ, aa, ab, ac, ae, af, ag, ah, ai, aj;
    long ak, al, am, an, ao, ap, aq, ar, as, at;
    long au, av, aw, ax, ay, az, bA, bB, bC, bD;
    long bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN;
    long bO, bP, bQ, bR, bT, bU, bV, bW, bX, bY;
    long bZ, ba, bb, bc, bd, be, bg, bh, bi, bj;
    long bk, bl, bm, bn, bo, bp, bq, br, bs, bt;
    long bu, bv, bw, bx, by, bz, cb, cc, cd, ce;
    long cf, cg, ch, ci;
}
