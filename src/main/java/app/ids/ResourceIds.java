/*
 * Holds two kinds of static data: int arrays of attribute ids, and int constants that are meant to
 * be positions inside such arrays. A caller takes one array and uses an index constant to pick a
 * single entry from it, or from anything laid out in the same order. The class has no methods and
 * no state besides these fields. No field records which array an index belongs to. So an index
 * stays correct only while the array it was counted in keeps the same order and length.
 */
package app.ids;

/**
 * Styleable attribute id arrays together with the indices of single attributes inside them.
 */
public final class ResourceIds {

    /**
     * Each of these constants is a compile-time constant because it is a static final int
     * initialized with a literal. A class that reads it therefore copies the value into its own
     * bytecode, and reading it does not trigger initialization of this class. If a value here
     * changes, classes compiled against the old value keep using it until they are recompiled.
     */
    public static final int indexA0 = 4;
    /**
     * An index is valid for an array only when it is below that array's length. For example,
     * attrIdsA has 29 entries (positions 0 to 28), so position 26 there is 2130969732. Against a
     * 6-entry array such as attrIdsE, the same 26 would throw ArrayIndexOutOfBoundsException.
     */
    public static final int indexA1 = 26;
    public static final int indexA2 = 5;
    public static final int indexA3 = 3;
    public static final int indexA4 = 4;
    public static final int indexA7 = 7;
    public static final int indexA8 = 15;
    /**
     * A value of 69 needs an array with at least 70 entries. Few arrays here are that long;
     * attrIdsLowerK8 (74 entries) and attrIdsLowerM2 (124 entries) are two of them.
     */
    public static final int indexA9 = 69;
    public static final int indexB0 = 5;
    public static final int indexB1 = 27;
    public static final int indexB2 = 6;
    public static final int indexB3 = 4;
    public static final int indexB4 = 5;
    public static final int indexB7 = 8;
    public static final int indexB8 = 16;
    public static final int indexB9 = 70;
    public static final int indexC0 = 6;
    public static final int indexC1 = 28;
    public static final int indexC4 = 6;
    /**
     * Zero addresses the first entry, so it fits any array with at least one element, including
     * the one-entry arrays such as attrIdsB. On an empty array such as attrIdsD, even 0 is out of
     * range and indexing throws.
     */
    public static final int indexC5 = 0;
    public static final int indexC6 = 0;
    public static final int indexC7 = 9;
    public static final int indexC8 = 17;
    public static final int indexC9 = 71;
    public static final int indexD0 = 7;
    public static final int indexD1 = 29;
    public static final int indexD2 = 0;
    public static final int indexD4 = 7;
    public static final int indexD5 = 1;
    public static final int indexD7 = 10;
    public static final int indexD8 = 18;
    /**
     * Together with indexA9 through indexE9, this value forms a run 69, 70, 71, 72, 73, so the
     * five constants name five adjacent positions in one long array.
     */
    public static final int indexD9 = 72;
    public static final int indexE0 = 8;
    public static final int indexE1 = 30;
    public static final int indexE2 = 1;
    public static final int indexE3 = 0;
    public static final int indexE4 = 8;
    public static final int indexE5 = 2;
    public static final int indexE7 = 11;
    public static final int indexE8 = 19;
    /**
     * At 73, this is the largest value among all index constants in the class. It needs an array
     * of at least 74 entries. In attrIdsLowerK8, which has exactly 74, position 73 is its last
     * slot, 2130969735; one entry fewer and this index would overflow.
     */
    public static final int indexE9 = 73;
    public static final int indexF0 = 9;
    public static final int indexF1 = 31;
    public static final int indexF3 = 1;
    public static final int indexF4 = 9;
    public static final int indexF5 = 3;
    public static final int indexF7 = 12;
    public static final int indexF8 = 20;
    /**
     * From indexG through indexZ, the constants without a digit suffix rise by one per letter,
     * from 0 to 19. They therefore cover twenty consecutive positions, and using indexZ needs an
     * array of at least twenty entries.
     */
    public static final int indexG = 0;
    public static final int indexG0 = 10;
    public static final int indexG1 = 32;
    public static final int indexG2 = 0;
    public static final int indexG3 = 2;
    public static final int indexG5 = 4;
    public static final int indexG6 = 0;
    public static final int indexG7 = 13;
    public static final int indexG8 = 21;
    /**
     * The constants ending in 9 do not rise with the letters. This one is 0, indexH9 is 1 and
     * indexI9 is 2, while the lowercase ones start at 41 and the uppercase A9 to E9 sit at 69 to
     * 73. Read each value on its own, not from its neighbours.
     */
    public static final int indexG9 = 0;
    public static final int indexH = 1;
    public static final int indexH0 = 11;
    public static final int indexH1 = 33;
    public static final int indexH2 = 1;
    public static final int indexH3 = 3;
    /**
     * Many constants share the value 0 (indexC5, indexC6, indexD2, indexE3, this one and others).
     * Equal values are expected because each counts positions in its own array; two constants
     * being equal says nothing about the arrays they index.
     */
    public static final int indexH4 = 0;
    public static final int indexH6 = 1;
    public static final int indexH7 = 14;
    public static final int indexH8 = 22;
    public static final int indexH9 = 1;
    public static final int indexI = 2;
    public static final int indexI0 = 12;
    public static final int indexI1 = 34;
    public static final int indexI2 = 2;
    public static final int indexI3 = 4;
    public static final int indexI4 = 1;
    public static final int indexI6 = 2;
    public static final int indexI7 = 15;
    public static final int indexI8 = 23;
    public static final int indexI9 = 2;
    public static final int indexJ = 3;
    public static final int indexJ0 = 13;
    public static final int indexJ1 = 35;
    public static final int indexJ2 = 3;
    public static final int indexJ3 = 5;
    public static final int indexJ4 = 2;
    public static final int indexJ6 = 3;
    public static final int indexJ7 = 16;
    public static final int indexJ8 = 24;
    /**
     * This value equals indexA0, indexA4 and indexK2, which are all 4. Position 4 means the fifth
     * entry, so the array used must hold at least five ids.
     */
    public static final int indexK = 4;
    public static final int indexK0 = 14;
    public static final int indexK1 = 36;
    public static final int indexK2 = 4;
    public static final int indexK3 = 6;
    public static final int indexK4 = 3;
    public static final int indexK6 = 4;
    public static final int indexK7 = 17;
    public static final int indexK8 = 25;
    public static final int indexL = 5;
    public static final int indexL0 = 15;
    public static final int indexL1 = 37;
    public static final int indexL2 = 5;
    public static final int indexL4 = 4;
    public static final int indexL6 = 5;
    public static final int indexL7 = 18;
    public static final int indexL8 = 26;
    public static final int indexM = 6;
    public static final int indexM0 = 16;
    /**
     * indexL1 is 37 and this one is 39, so no constant in the class names position 38 within this
     * run. If an id is inserted before position 39 in the array these refer to, this constant and
     * every higher one in the run must be raised by one.
     */
    public static final int indexM1 = 39;
    public static final int indexM2 = 6;
    public static final int indexM3 = 0;
    public static final int indexM4 = 5;
    public static final int indexM6 = 6;
    public static final int indexM7 = 19;
    public static final int indexM8 = 27;
    public static final int indexN = 7;
    public static final int indexN0 = 17;
    public static final int indexN1 = 40;
    public static final int indexN2 = 7;
    public static final int indexN3 = 1;
    public static final int indexN4 = 6;
    public static final int indexN6 = 7;
    public static final int indexN7 = 20;
    public static final int indexN8 = 28;
    public static final int indexO = 8;
    public static final int indexO0 = 18;
    public static final int indexO1 = 41;
    public static final int indexO2 = 8;
    public static final int indexO3 = 2;
    public static final int indexO4 = 7;
    public static final int indexO6 = 8;
    public static final int indexO7 = 21;
    public static final int indexO8 = 29;
    public static final int indexP = 9;
    public static final int indexP0 = 19;
    public static final int indexP2 = 9;
    public static final int indexP3 = 3;
    /**
     * The suffix-4 values do not follow letter order: indexO4 is 7 and this one jumps to 11, while
     * indexLowerS4 is 8 and indexLowerT4 is 9. Check each value against the array contents rather
     * than against its neighbours.
     */
    public static final int indexP4 = 11;
    public static final int indexP6 = 9;
    public static final int indexP7 = 22;
    public static final int indexP8 = 30;
    public static final int indexQ = 10;
    public static final int indexQ0 = 20;
    public static final int indexQ1 = 0;
    public static final int indexQ2 = 10;
    public static final int indexQ3 = 4;
    public static final int indexQ4 = 12;
    public static final int indexQ7 = 23;
    public static final int indexQ8 = 31;
    public static final int indexR = 11;
    public static final int indexR0 = 21;
    public static final int indexR1 = 1;
    public static final int indexR2 = 11;
    public static final int indexR3 = 5;
    public static final int indexR5 = 0;
    public static final int indexR7 = 24;
    public static final int indexR8 = 32;
    public static final int indexS = 12;
    /**
     * indexR0 is 21 and this one is 23, so position 22 has no constant in this run. An array used
     * with it must have at least 24 entries.
     */
    public static final int indexS0 = 23;
    public static final int indexS1 = 2;
    public static final int indexS2 = 12;
    public static final int indexS3 = 6;
    public static final int indexS4 = 0;
    public static final int indexS5 = 1;
    public static final int indexS6 = 2;
    public static final int indexS7 = 25;
    public static final int indexS8 = 33;
    public static final int indexT = 13;
    public static final int indexT1 = 3;
    /**
     * This jumps from 12 (indexS2) to 15, skipping 13 and 14, and indexU2 then continues at 16.
     */
    public static final int indexT2 = 15;
    public static final int indexT3 = 7;
    public static final int indexT4 = 1;
    public static final int indexT5 = 2;
    public static final int indexT6 = 3;
    public static final int indexT7 = 26;
    public static final int indexT8 = 34;
    public static final int indexU = 14;
    public static final int indexU1 = 4;
    public static final int indexU2 = 16;
    public static final int indexU3 = 8;
    public static final int indexU4 = 2;
    public static final int indexU5 = 3;
    public static final int indexU6 = 4;
    public static final int indexU8 = 35;
    public static final int indexV = 15;
    public static final int indexV1 = 5;
    public static final int indexV3 = 9;
    public static final int indexV4 = 3;
    public static final int indexV5 = 4;
    public static final int indexV6 = 5;
    /**
     * The suffix-7 run climbs to 26 at indexT7, then this one restarts at 0 and continues upward
     * through indexZ7 at 4. The two stretches therefore do not describe one unbroken sequence of
     * positions.
     */
    public static final int indexV7 = 0;
    public static final int indexV8 = 36;
    public static final int indexW = 16;
    public static final int indexW0 = 3;
    public static final int indexW1 = 6;
    public static final int indexW2 = 0;
    public static final int indexW3 = 10;
    public static final int indexW4 = 4;
    public static final int indexW6 = 6;
    public static final int indexW7 = 1;
    public static final int indexW8 = 37;
    public static final int indexX = 17;
    public static final int indexX3 = 11;
    public static final int indexX4 = 6;
    public static final int indexX5 = 0;
    public static final int indexX7 = 2;
    public static final int indexX8 = 38;
    public static final int indexY = 18;
    public static final int indexY0 = 0;
    public static final int indexY1 = 0;
    public static final int indexY2 = 0;
    public static final int indexY3 = 12;
    public static final int indexY4 = 7;
    public static final int indexY5 = 1;
    public static final int indexY7 = 3;
    public static final int indexY8 = 39;
    public static final int indexZ = 19;
    public static final int indexZ1 = 1;
    public static final int indexZ2 = 1;
    public static final int indexZ3 = 13;
    public static final int indexZ4 = 8;
    public static final int indexZ5 = 2;
    public static final int indexZ7 = 4;
    public static final int indexZ8 = 40;
    /**
     * Within the constants ending in 0, the lowercase run from indexLowerA0 (20) to indexLowerG0
     * (26) follows indexR0 (21) and indexS0 (23) numerically. Several of these values overlap, so
     * they cannot all point into the same stretch of one array.
     */
    public static final int indexLowerA0 = 20;
    public static final int indexLowerA2 = 2;
    public static final int indexLowerA4 = 14;
    public static final int indexLowerA5 = 9;
    public static final int indexLowerA6 = 3;
    public static final int indexLowerA7 = 0;
    public static final int indexLowerA8 = 5;
    public static final int indexLowerA9 = 41;
    public static final int indexLowerB0 = 21;
    public static final int indexLowerB1 = 0;
    public static final int indexLowerB4 = 15;
    public static final int indexLowerB5 = 10;
    public static final int indexLowerB6 = 4;
    public static final int indexLowerB7 = 1;
    public static final int indexLowerB8 = 6;
    public static final int indexLowerB9 = 42;
    public static final int indexLowerC0 = 22;
    public static final int indexLowerC1 = 1;
    public static final int indexLowerC2 = 0;
    public static final int indexLowerC4 = 16;
    public static final int indexLowerC6 = 5;
    public static final int indexLowerC7 = 2;
    public static final int indexLowerC8 = 7;
    public static final int indexLowerC9 = 43;
    public static final int indexLowerD0 = 23;
    public static final int indexLowerD1 = 3;
    public static final int indexLowerD2 = 1;
    public static final int indexLowerD3 = 0;
    /**
     * indexLowerC4 is 16 and this one is 19, with 17 and 18 not named in this run; the run then
     * continues at 20 and 21 for LowerE4 and LowerF4.
     */
    public static final int indexLowerD4 = 19;
    public static final int indexLowerD6 = 6;
    public static final int indexLowerD7 = 3;
    public static final int indexLowerD8 = 8;
    public static final int indexLowerD9 = 44;
    public static final int indexLowerE0 = 24;
    public static final int indexLowerE1 = 4;
    public static final int indexLowerE3 = 1;
    public static final int indexLowerE4 = 20;
    public static final int indexLowerE6 = 7;
    public static final int indexLowerE7 = 4;
    public static final int indexLowerE8 = 9;
    public static final int indexLowerE9 = 45;
    public static final int indexLowerF0 = 25;
    public static final int indexLowerF1 = 5;
    public static final int indexLowerF2 = 0;
    public static final int indexLowerF3 = 2;
    public static final int indexLowerF4 = 21;
    public static final int indexLowerF5 = 0;
    public static final int indexLowerF6 = 8;
    public static final int indexLowerF7 = 5;
    public static final int indexLowerF8 = 10;
    public static final int indexLowerF9 = 46;
    public static final int indexLowerG0 = 26;
    public static final int indexLowerG1 = 6;
    public static final int indexLowerG2 = 1;
    public static final int indexLowerG5 = 1;
    public static final int indexLowerG6 = 9;
    public static final int indexLowerG7 = 6;
    /**
     * This skips 11: indexLowerF8 is 10 and this one is 12. indexLowerH8 then skips 13, since
     * indexLowerY8 already holds 13 and indexLowerZ8 holds 14.
     */
    public static final int indexLowerG8 = 12;
    public static final int indexLowerG9 = 47;
    public static final int indexLowerH1 = 7;
    public static final int indexLowerH2 = 2;
    public static final int indexLowerH4 = 0;
    public static final int indexLowerH6 = 10;
    public static final int indexLowerH7 = 7;
    public static final int indexLowerH8 = 14;
    public static final int indexLowerH9 = 48;
    public static final int indexLowerI0 = 1;
    public static final int indexLowerI1 = 8;
    public static final int indexLowerI4 = 1;
    public static final int indexLowerI5 = 0;
    public static final int indexLowerI6 = 11;
    public static final int indexLowerI7 = 8;
    public static final int indexLowerI9 = 49;
    public static final int indexLowerJ0 = 2;
    public static final int indexLowerJ1 = 9;
    public static final int indexLowerJ4 = 2;
    public static final int indexLowerJ5 = 1;
    public static final int indexLowerJ6 = 12;
    public static final int indexLowerJ7 = 9;
    /**
     * Another restart at 0 among the suffix-8 constants. From here, LowerJ8 through LowerW8 climb
     * again from 0 to 11.
     */
    public static final int indexLowerJ8 = 0;
    public static final int indexLowerJ9 = 50;
    public static final int indexLowerK0 = 3;
    public static final int indexLowerK1 = 10;
    public static final int indexLowerK4 = 3;
    public static final int indexLowerK6 = 13;
    public static final int indexLowerK9 = 51;
    /**
     * The lowercase constants without a digit form two runs. indexLowerL to indexLowerT go from 0
     * to 8, then indexLowerW, X and Y restart at 0, 1 and 2.
     */
    public static final int indexLowerL = 0;
    public static final int indexLowerL0 = 4;
    public static final int indexLowerL1 = 11;
    public static final int indexLowerL5 = 0;
    public static final int indexLowerL6 = 14;
    public static final int indexLowerL8 = 0;
    public static final int indexLowerL9 = 52;
    public static final int indexLowerM = 1;
    public static final int indexLowerM0 = 5;
    public static final int indexLowerM1 = 12;
    public static final int indexLowerM4 = 1;
    public static final int indexLowerM5 = 1;
    public static final int indexLowerM6 = 15;
    public static final int indexLowerM8 = 1;
    public static final int indexLowerM9 = 53;
    public static final int indexLowerN = 2;
    public static final int indexLowerN0 = 6;
    public static final int indexLowerN1 = 13;
    public static final int indexLowerN4 = 2;
    public static final int indexLowerN5 = 2;
    public static final int indexLowerN8 = 2;
    public static final int indexLowerN9 = 54;
    public static final int indexLowerO = 3;
    public static final int indexLowerO0 = 7;
    public static final int indexLowerO1 = 14;
    public static final int indexLowerO4 = 3;
    public static final int indexLowerO5 = 3;
    public static final int indexLowerO8 = 3;
    public static final int indexLowerO9 = 55;
    public static final int indexLowerP = 4;
    public static final int indexLowerP0 = 8;
    public static final int indexLowerP1 = 15;
    public static final int indexLowerP4 = 4;
    public static final int indexLowerP5 = 4;
    public static final int indexLowerP8 = 4;
    public static final int indexLowerP9 = 56;
    public static final int indexLowerQ = 5;
    public static final int indexLowerQ1 = 16;
    public static final int indexLowerQ4 = 5;
    public static final int indexLowerQ5 = 5;
    public static final int indexLowerQ8 = 5;
    public static final int indexLowerQ9 = 57;
    public static final int indexLowerR = 6;
    public static final int indexLowerR1 = 17;
    /**
     * indexLowerQ4 is 5 and this one is 7, while indexX4 already holds 6. Values from several
     * naming runs interleave, so use this index only with the array whose seventh entry it was
     * counted for.
     */
    public static final int indexLowerR4 = 7;
    public static final int indexLowerR5 = 6;
    public static final int indexLowerR8 = 6;
    public static final int indexLowerR9 = 58;
    public static final int indexLowerS = 7;
    public static final int indexLowerS0 = 0;
    public static final int indexLowerS1 = 18;
    public static final int indexLowerS4 = 8;
    public static final int indexLowerS8 = 7;
    public static final int indexLowerS9 = 59;
    public static final int indexLowerT = 8;
    public static final int indexLowerT0 = 1;
    public static final int indexLowerT1 = 19;
    public static final int indexLowerT4 = 9;
    public static final int indexLowerT5 = 0;
    public static final int indexLowerT7 = 0;
    public static final int indexLowerT8 = 8;
    public static final int indexLowerT9 = 60;
    public static final int indexLowerU0 = 2;
    public static final int indexLowerU1 = 20;
    public static final int indexLowerU4 = 10;
    public static final int indexLowerU5 = 1;
    public static final int indexLowerU7 = 1;
    public static final int indexLowerU8 = 9;
    public static final int indexLowerU9 = 61;
    public static final int indexLowerV1 = 21;
    public static final int indexLowerV5 = 2;
    public static final int indexLowerV6 = 0;
    public static final int indexLowerV7 = 2;
    public static final int indexLowerV8 = 10;
    /**
     * indexLowerU9 is 61 and this one is 64, so positions 62 and 63 have no constant among those
     * ending in 9. Inserting an id below 64 in the matching array would shift this constant and
     * everything up to indexE9.
     */
    public static final int indexLowerV9 = 64;
    /**
     * This is the second restart at 0 for unsuffixed lowercase names, after indexLowerL.
     * indexLowerW, X and Y (0, 1, 2) need an array of only three entries.
     */
    public static final int indexLowerW = 0;
    public static final int indexLowerW0 = 0;
    public static final int indexLowerW1 = 22;
    public static final int indexLowerW2 = 0;
    public static final int indexLowerW4 = 0;
    public static final int indexLowerW7 = 3;
    public static final int indexLowerW8 = 11;
    public static final int indexLowerW9 = 65;
    public static final int indexLowerX = 1;
    public static final int indexLowerX0 = 1;
    public static final int indexLowerX1 = 23;
    public static final int indexLowerX2 = 2;
    public static final int indexLowerX3 = 0;
    public static final int indexLowerX4 = 1;
    public static final int indexLowerX5 = 0;
    public static final int indexLowerX7 = 4;
    public static final int indexLowerX8 = 12;
    public static final int indexLowerX9 = 66;
    public static final int indexLowerY = 2;
    public static final int indexLowerY0 = 2;
    public static final int indexLowerY1 = 24;
    public static final int indexLowerY2 = 3;
    public static final int indexLowerY3 = 1;
    public static final int indexLowerY4 = 2;
    public static final int indexLowerY5 = 1;
    public static final int indexLowerY7 = 5;
    public static final int indexLowerY8 = 13;
    public static final int indexLowerY9 = 67;
    public static final int indexLowerZ0 = 3;
    public static final int indexLowerZ1 = 25;
    public static final int indexLowerZ2 = 4;
    public static final int indexLowerZ3 = 2;
    public static final int indexLowerZ4 = 3;
    public static final int indexLowerZ5 = 2;
    public static final int indexLowerZ6 = 0;
    public static final int indexLowerZ7 = 6;
    public static final int indexLowerZ8 = 14;
    /**
     * At 68, this lowercase run ends one below indexA9 (69). Together the suffix-9 constants from
     * 41 to 73 cover that range except for 62 and 63.
     */
    public static final int indexLowerZ9 = 68;
    /**
     * These 29 ids are in ascending order. Every index constant used with this array is a position
     * counted in that order, so inserting or removing an id shifts each later position. Because
     * the field is final, only the reference is fixed: an element written through this field is
     * seen by every other reader.
     */
    public static final int[] attrIdsA = new int[]{
            2130968658, 2130968665, 2130968666, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917,
            2130968918, 2130968959, 2130968989, 2130968990, 2130969026, 2130969154, 2130969162, 2130969168,
            2130969169, 2130969173, 2130969192, 2130969214, 2130969369, 2130969507, 2130969567, 2130969575,
            2130969576, 2130969728, 2130969732, 2130969866, 2130969880
    };
    /**
     * A one-entry array, so 0 is its only valid position. The same single id also opens
     * attrIdsLowerT3, attrIdsLowerR2 and attrIdsLowerO6.
     */
    public static final int[] attrIdsB = new int[]{
            16842931
    };
    public static final int[] attrIdsC = new int[]{
            16843071
    };
    /**
     * Empty: its length is 0, and no index constant is valid against it, not even 0. The field
     * still refers to an array, not to null, so length checks and loops over it run without error
     * and do nothing.
     */
    public static final int[] attrIdsD = new int[]{
    };
    /**
     * Two ids match attrIdsA at the same positions (2130968658 at 0, 2130968665 at 1), but
     * 2130969154 is at position 3 here and at 13 in attrIdsA. An index taken from one array cannot
     * be reused with the other even when the id is shared.
     */
    public static final int[] attrIdsE = new int[]{
            2130968658, 2130968665, 2130968827, 2130969154, 2130969732, 2130969880
    };
    public static final int[] attrIdsF = new int[]{
            2130969057, 2130969198
    };
    public static final int[] attrIdsG = new int[]{
            16842994, 2130968733, 2130968736, 2130969357, 2130969358, 2130969502, 2130969648, 2130969656
    };
    /**
     * The six ids here are identical, in the same order, to attrIdsLowerM7. The two are separate
     * array objects, so a reference comparison between them is false while Arrays.equals is true,
     * and writing into one does not change the other.
     */
    public static final int[] attrIdsH = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] attrIdsI = new int[]{
            16842960, 16843161
    };
    public static final int[] attrIdsJ = new int[]{
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * 2130969026 sits at position 3 here, at 1 in attrIdsLowerV2 and at 0 in attrIdsLowerU2. This
     * is a worked case of one id needing a different index in each array that contains it.
     */
    public static final int[] attrIdsK = new int[]{
            16842964, 16843919, 16844096, 2130969026, 2130969058, 2130969346, 2130969347, 2130969348,
            2130969718
    };
    public static final int[] attrIdsU = new int[]{
            2130969709, 2130969710, 2130969714, 2130969715
    };
    public static final int[] attrIdsV = new int[]{
            2130969340, 2130969341, 2130969342
    };
    /**
     * Empty, like attrIdsD. Any indexed read from it throws, and a loop over it runs zero times.
     */
    public static final int[] attrIdsZ = new int[]{
    };
    public static final int[] attrIdsUpperA = new int[]{
            16843033, 2130969697, 2130969863, 2130969864
    };
    public static final int[] attrIdsUpperB = new int[]{
            16843074, 2130969857, 2130969858, 2130969859
    };
    public static final int[] attrIdsUpperC = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    public static final int[] attrIdsUpperD = new int[]{
            16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130969005, 2130969006,
            2130969007, 2130969008, 2130969010, 2130969011, 2130969012, 2130969013, 2130969030, 2130969092,
            2130969131, 2130969140, 2130969243, 2130969350, 2130969775, 2130969830
    };
    /**
     * The longest arrays carry the most position-sensitive indexes. Here the two smaller ids come
     * before the long block of larger ones, and adding or removing any id shifts every position
     * after it.
     */
    public static final int[] attrIdsUpperE = new int[]{
            16842839, 16842926, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
            2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968596,
            2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
            2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612,
            2130968613, 2130968614, 2130968620, 2130968623, 2130968624, 2130968625, 2130968626, 2130968649,
            2130968706, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968738, 2130968739,
            2130968773, 2130968784, 2130968840, 2130968841, 2130968842, 2130968844, 2130968845, 2130968846,
            2130968847, 2130968872, 2130968874, 2130968896, 2130968928, 2130968979, 2130968980, 2130968981,
            2130968995, 2130969000, 2130969018, 2130969019, 2130969023, 2130969024, 2130969025, 2130969168,
            2130969186, 2130969353, 2130969354, 2130969355, 2130969356, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969536, 2130969537,
            2130969538, 2130969566, 2130969568, 2130969583, 2130969585, 2130969586, 2130969587, 2130969614,
            2130969617, 2130969618, 2130969619, 2130969666, 2130969667, 2130969739, 2130969798, 2130969800,
            2130969801, 2130969802, 2130969804, 2130969805, 2130969806, 2130969807, 2130969818, 2130969819,
            2130969883, 2130969884, 2130969886, 2130969887, 2130969933, 2130969947, 2130969948, 2130969949,
            2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956
    };
    /**
     * 27 entries, so valid positions run from 0 to 26. Any index constant above 26 used with this
     * array throws.
     */
    public static final int[] attrIdsUpperF = new int[]{
            2130968647, 2130968659, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968675,
            2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683,
            2130968684, 2130968685, 2130969170, 2130969171, 2130969242, 2130969430, 2130969436, 2130969515,
            2130969517, 2130969931, 2130969932
    };
    public static final int[] attrIdsLowerH0 = new int[]{
            16843065, 2130969159, 2130969193, 2130969446, 2130969636, 2130969639, 2130969895, 2130969898,
            2130969903
    };
    /**
     * 2130969026 is at position 2 here, between 2130968667 at 1 and 2130969076 at 3. Its index in
     * this array therefore differs from its index in attrIdsK.
     */
    public static final int[] attrIdsLowerQ0 = new int[]{
            2130968622, 2130968667, 2130969026, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080,
            2130969081, 2130969082, 2130969163, 2130969441, 2130969506, 2130969528, 2130969530, 2130969531,
            2130969597
    };
    public static final int[] attrIdsLowerR0 = new int[]{
            16843072, 2130968903, 2130969208, 2130969623, 2130969631
    };
    /**
     * 24 entries. The first three ids are smaller than all the others, so inserting a smaller id
     * would push every later position up by one.
     */
    public static final int[] attrIdsLowerV0 = new int[]{
            16843039, 16843040, 16843840, 2130968667, 2130968692, 2130968693, 2130968694, 2130968695,
            2130968696, 2130968698, 2130968699, 2130968700, 2130968701, 2130969147, 2130969376, 2130969377,
            2130969378, 2130969528, 2130969530, 2130969531, 2130969535, 2130969623, 2130969631, 2130969635
    };
    public static final int[] attrIdsT0 = new int[]{
            2130968629
    };
    public static final int[] attrIdsU0 = new int[]{
            2130969582, 2130969634
    };
    public static final int[] attrIdsV0 = new int[]{
            16843071, 16843072, 2130968749, 2130968750, 2130968751, 2130968753, 2130968754, 2130968755,
            2130968919, 2130968920, 2130968922, 2130968923, 2130968925
    };
    public static final int[] attrIdsX0 = new int[]{
            2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764,
            2130968765, 2130968766, 2130968767
    };
    public static final int[] attrIdsZ0 = new int[]{
            16843016, 2130968770, 2130968771, 2130968772
    };
    /**
     * 42 entries: seven smaller ids at positions 0 to 6, then 35 larger ones from position 7 to
     * 41. An index of 42 or more is out of range for this array.
     */
    public static final int[] attrIdsLowerA1 = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968776, 2130968777,
            2130968781, 2130968782, 2130968785, 2130968786, 2130968787, 2130968789, 2130968790, 2130968791,
            2130968792, 2130968793, 2130968794, 2130968795, 2130968800, 2130968801, 2130968802, 2130968804,
            2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130969043,
            2130969160, 2130969174, 2130969178, 2130969600, 2130969623, 2130969631, 2130969645, 2130969820,
            2130969835
    };
    public static final int[] attrIdsP1 = new int[]{
            2130968775, 2130968796, 2130968797, 2130968798, 2130969620, 2130969657, 2130969658
    };
    public static final int[] attrIdsX1 = new int[]{
            2130969194, 2130969196, 2130969197
    };
    public static final int[] attrIdsLowerB2 = new int[]{
            2130968816, 2130968819
    };
    public static final int[] attrIdsLowerE2 = new int[]{
            2130968817, 2130969408, 2130969621
    };
    /**
     * 24 entries, valid positions 0 to 23. It shares 2130969866 with attrIdsA, where that id is at
     * position 27, while here it is at 18.
     */
    public static final int[] attrIdsLowerI2 = new int[]{
            2130968831, 2130968832, 2130968833, 2130968926, 2130969060, 2130969061, 2130969062, 2130969063,
            2130969064, 2130969065, 2130969066, 2130969067, 2130969075, 2130969142, 2130969435, 2130969608,
            2130969610, 2130969719, 2130969866, 2130969868, 2130969869, 2130969876, 2130969879, 2130969882
    };
    public static final int[] attrIdsLowerJ2 = new int[]{
            2130969259, 2130969260
    };
    public static final int[] attrIdsLowerK2 = new int[]{
            16843173, 16843551, 16844359, 2130968630, 2130969238
    };
    public static final int[] attrIdsLowerL2 = new int[]{
            16843015, 2130968730, 2130968740, 2130968741
    };
    /**
     * 124 entries. It differs from attrIdsLowerP2 early on: after 16843072 at position 12,
     * attrIdsLowerP2 inserts 16843189 and 16843190. As a result, 16843551 is at 13 here but at 15
     * there. Indexes taken from one of the two arrays cannot be reused with the other.
     */
    public static final int[] attrIdsLowerM2 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638,
            2130968687, 2130968688, 2130968689, 2130968769, 2130968908, 2130968909, 2130969004, 2130969110,
            2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969122, 2130969124, 2130969125, 2130969126, 2130969127,
            2130969128, 2130969150, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969308, 2130969309, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969325, 2130969345, 2130969496, 2130969497, 2130969544, 2130969553, 2130969559,
            2130969577, 2130969578, 2130969579, 2130969906, 2130969908, 2130969910, 2130969938
    };
    /**
     * Many ids here also appear in attrIdsLowerM2, but the opening differs (16842965 to 16842969
     * follow the first id). Shared ids therefore sit at other positions; 16843039, for example, is
     * at 14 here and at 9 in attrIdsLowerM2.
     */
    public static final int[] attrIdsLowerN2 = new int[]{
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968687, 2130968688, 2130968689,
            2130968769, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968905, 2130968908,
            2130968909, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116,
            2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969124, 2130969125,
            2130969126, 2130969127, 2130969128, 2130969150, 2130969251, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969308, 2130969309, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319, 2130969320, 2130969321, 2130969325, 2130969337, 2130969345
    };
    public static final int[] attrIdsLowerO2 = new int[]{
            2130968911, 2130969558
    };
    public static final int[] attrIdsLowerP2 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968635, 2130968638, 2130968687, 2130968688, 2130968689, 2130968769, 2130968904, 2130968908,
            2130968909, 2130968977, 2130969004, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
            2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
            2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969150, 2130969261, 2130969262,
            2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969303, 2130969304,
            2130969305, 2130969306, 2130969308, 2130969309, 2130969315, 2130969316, 2130969317, 2130969318,
            2130969319, 2130969320, 2130969321, 2130969325, 2130969345, 2130969496, 2130969497, 2130969544,
            2130969553, 2130969559, 2130969579, 2130969908, 2130969910
    };
    public static final int[] attrIdsLowerQ2 = new int[]{
            2130969237, 2130969717
    };
    /**
     * Begins with the same id as attrIdsB, so position 0 holds the same value in both arrays.
     * Positions 1 to 6 exist only here, and the array has seven entries.
     */
    public static final int[] attrIdsLowerR2 = new int[]{
            16842931, 2130969255, 2130969256, 2130969258, 2130969307, 2130969323, 2130969324
    };
    public static final int[] attrIdsLowerS2 = new int[]{
            2130968646, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968960,
            2130968961, 2130968962, 2130969443
    };
    public static final int[] attrIdsLowerT2 = new int[]{
            2130968644, 2130968645, 2130968686, 2130968839, 2130969009, 2130969146, 2130969665, 2130969841
    };
    public static final int[] attrIdsLowerU2 = new int[]{
            2130969026
    };
    public static final int[] attrIdsLowerV2 = new int[]{
            2130968830, 2130969026, 2130969068, 2130969069, 2130969160, 2130969645, 2130969649
    };
    public static final int[] attrIdsC2 = new int[]{
            2130968690, 2130968691
    };
    /**
     * 17 entries, valid positions 0 to 16. 2130969026 is at position 4 here.
     */
    public static final int[] attrIdsF2 = new int[]{
            16842766, 2130968667, 2130968668, 2130968705, 2130969026, 2130969043, 2130969083, 2130969084,
            2130969160, 2130969172, 2130969433, 2130969573, 2130969600, 2130969623, 2130969631, 2130969645,
            2130969926
    };
    public static final int[] attrIdsV2 = new int[]{
            2130968690
    };
    public static final int[] attrIdsX2 = new int[]{
            2130969225, 2130969351
    };
    public static final int[] attrIdsLowerA3 = new int[]{
            2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138
    };
    public static final int[] attrIdsLowerB3 = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969130, 2130969139, 2130969140, 2130969141,
            2130969915
    };
    public static final int[] attrIdsLowerC3 = new int[]{
            16843017, 16843264, 2130969144
    };
    /**
     * Compared with attrIdsLowerH3, this has 16842960 inserted at position 1. 16842961 is
     * therefore at 2 here and at 1 there, although both arrays start with 16842755.
     */
    public static final int[] attrIdsLowerG3 = new int[]{
            16842755, 16842960, 16842961
    };
    public static final int[] attrIdsLowerH3 = new int[]{
            16842755, 16842961
    };
    public static final int[] attrIdsLowerI3 = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] attrIdsLowerJ3 = new int[]{
            16843173, 16844052
    };
    public static final int[] attrIdsLowerK3 = new int[]{
            2130968632, 2130968702, 2130968724, 2130968927, 2130968948, 2130969187, 2130969188, 2130969189,
            2130969190, 2130969526, 2130969602, 2130969603, 2130969605, 2130969940
    };
    public static final int[] attrIdsLowerL3 = new int[]{
            2130969376, 2130969377, 2130969378, 2130969528, 2130969530, 2130969531, 2130969533, 2130969535
    };
    public static final int[] attrIdsLowerM3 = new int[]{
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968952, 2130969145, 2130969496, 2130969498, 2130969906, 2130969908,
            2130969910
    };
    /**
     * Holds 21 entries, and 2130969942 is at position 16. In attrIdsLowerP3, 2130969941 comes
     * first, so the same id moves to position 17; the two arrays are the same length but not
     * interchangeable by index.
     */
    public static final int[] attrIdsLowerN3 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968952, 2130969145, 2130969496, 2130969498, 2130969908, 2130969910, 2130969942,
            2130969943, 2130969944, 2130969945, 2130969946
    };
    public static final int[] attrIdsLowerO3 = new int[]{
            2130968952, 2130969004, 2130969145, 2130969235, 2130969498, 2130969544, 2130969546, 2130969547,
            2130969548, 2130969549, 2130969659, 2130969908
    };
    /**
     * Same length as attrIdsLowerN3 (21) and the same first 16 ids. Position 16 here is
     * 2130969941, and positions 17 to 20 hold what sits at 16 to 19 in attrIdsLowerN3.
     */
    public static final int[] attrIdsLowerP3 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968952, 2130969145, 2130969496, 2130969498, 2130969908, 2130969910, 2130969941,
            2130969942, 2130969943, 2130969944, 2130969945
    };
    public static final int[] attrIdsLowerQ3 = new int[]{
            2130969145, 2130969498, 2130969499, 2130969500, 2130969518, 2130969520, 2130969521, 2130969912,
            2130969913, 2130969914, 2130969935, 2130969936, 2130969937
    };
    /**
     * Starts with 16842948, the same first id as attrIdsLowerM2, attrIdsLowerN2, attrIdsLowerP2
     * and attrIdsQ9. The shared ids then diverge in position: 16842996 is at 1 here but at 3 in
     * attrIdsLowerM2.
     */
    public static final int[] attrIdsLowerR3 = new int[]{
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968687, 2130968688, 2130968689, 2130968769, 2130968908, 2130968909, 2130969150, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
            2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
            2130969303, 2130969304, 2130969305, 2130969306, 2130969308, 2130969309, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969325, 2130969345, 2130969432,
            2130969438, 2130969445, 2130969449
    };
    public static final int[] attrIdsLowerS3 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968990, 2130968998, 2130969439, 2130969643
    };
    public static final int[] attrIdsLowerT3 = new int[]{
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] attrIdsLowerU3 = new int[]{
            2130969191, 2130969195
    };
    public static final int[] attrIdsLowerV3 = new int[]{
            16843436, 16843437
    };
    public static final int[] attrIdsLowerW3 = new int[]{
            2130968660, 2130968661, 2130968662, 2130968663, 2130968667
    };
    public static final int[] attrIdsC3 = new int[]{
            2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385
    };
    public static final int[] attrIdsD3 = new int[]{
            16843296, 16843916, 2130969017, 2130969652, 2130969653, 2130969654, 2130969655
    };
    /**
     * 22 entries. Six smaller ids at positions 0 to 5 come before the larger ones, which begin at
     * position 6 with 2130968667.
     */
    public static final int[] attrIdsL3 = new int[]{
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968667, 2130968668, 2130968936,
            2130969026, 2130969173, 2130969175, 2130969176, 2130969177, 2130969179, 2130969180, 2130969600,
            2130969623, 2130969631, 2130969720, 2130969721, 2130969881
    };
    public static final int[] attrIdsLowerG4 = new int[]{
            16842766, 2130968774, 2130969620, 2130969658
    };
    public static final int[] attrIdsLowerL4 = new int[]{
            16843277, 2130968667, 2130968965, 2130968966, 2130968967, 2130968968, 2130969512, 2130969584,
            2130969957, 2130969958, 2130969959
    };
    public static final int[] attrIdsLowerV4 = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969206, 2130969218, 2130969219, 2130969226,
            2130969227, 2130969232
    };
    public static final int[] attrIdsG4 = new int[]{
            16843237, 2130968752, 2130968776, 2130968778, 2130968779, 2130968780, 2130968781, 2130969600,
            2130969623, 2130969631, 2130969711, 2130969720, 2130969721
    };
    public static final int[] attrIdsR4 = new int[]{
            16843015, 2130968730, 2130968732, 2130968734, 2130968735, 2130968740, 2130968768, 2130968783,
            2130969045, 2130969053, 2130969928
    };
    public static final int[] attrIdsLowerC5 = new int[]{
            2130969712, 2130969713
    };
    public static final int[] attrIdsLowerD5 = new int[]{
            2130968991, 2130968996, 2130968997, 2130968999, 2130969244
    };
    public static final int[] attrIdsLowerE5 = new int[]{
            2130968740, 2130969928
    };
    public static final int[] attrIdsLowerH5 = new int[]{
            2130969623, 2130969631
    };
    public static final int[] attrIdsLowerK5 = new int[]{
            2130969844, 2130969845, 2130969846, 2130969847, 2130969899, 2130969900, 2130969901
    };
    public static final int[] attrIdsLowerS5 = new int[]{
            16843958, 16844159, 2130969350
    };
    public static final int[] attrIdsLowerW5 = new int[]{
            16842804, 16844159, 2130969350
    };
    public static final int[] attrIdsA5 = new int[]{
            2130968667, 2130968818, 2130969236
    };
    public static final int[] attrIdsB5 = new int[]{
            2130969370, 2130969372, 2130969506, 2130969729, 2130969867
    };
    public static final int[] attrIdsH5 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * 23 entries. The shared id 16842960 is at position 2 here, at 1 in attrIdsH5, and at 0 in
     * attrIdsLowerL7.
     */
    public static final int[] attrIdsI5 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968595, 2130968615, 2130968617, 2130968631, 2130968912,
            2130969179, 2130969180, 2130969516, 2130969637, 2130969889
    };
    public static final int[] attrIdsJ5 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969572, 2130969722
    };
    public static final int[] attrIdsK5 = new int[]{
            2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455
    };
    public static final int[] attrIdsL5 = new int[]{
            2130968635, 2130968638, 2130969004, 2130969495, 2130969497, 2130969544, 2130969577, 2130969578,
            2130969579, 2130969908
    };
    public static final int[] attrIdsM5 = new int[]{
            2130969519, 2130969522
    };
    public static final int[] attrIdsN5 = new int[]{
            2130968641, 2130968949, 2130969251, 2130969456, 2130969496, 2130969646
    };
    public static final int[] attrIdsO5 = new int[]{
            2130968969, 2130969252
    };
    public static final int[] attrIdsP5 = new int[]{
            2130969772, 2130969773, 2130969774
    };
    public static final int[] attrIdsQ5 = new int[]{
            16843093, 16843097, 16843173, 2130969375, 2130969623
    };
    public static final int[] attrIdsW5 = new int[]{
            2130968618, 2130968667, 2130969026, 2130969204, 2130969205, 2130969210, 2130969211, 2130969215,
            2130969216, 2130969217, 2130969229, 2130969230, 2130969231, 2130969232, 2130969241, 2130969440
    };
    public static final int[] attrIdsLowerN6 = new int[]{
            2130969153, 2130969213, 2130969442, 2130969528, 2130969533, 2130969535, 2130969623, 2130969631
    };
    /**
     * 36 entries, valid positions 0 to 35. 2130969026 is at position 8 here, later than in most
     * other arrays because several smaller ids precede it.
     */
    public static final int[] attrIdsLowerO6 = new int[]{
            16842931, 16842964, 16842973, 16843039, 2130968708, 2130968996, 2130968997, 2130969015,
            2130969026, 2130969153, 2130969205, 2130969207, 2130969209, 2130969210, 2130969211, 2130969212,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
            2130969228, 2130969230, 2130969232, 2130969233, 2130969440, 2130969623, 2130969631, 2130969723,
            2130969724, 2130969725, 2130969726, 2130969890
    };
    public static final int[] attrIdsLowerP6 = new int[]{
            2130968815, 2130969770
    };
    public static final int[] attrIdsLowerQ6 = new int[]{
            2130968648, 2130969001, 2130969002, 2130969003, 2130969349, 2130969427, 2130969437, 2130969501,
            2130969510, 2130969524, 2130969601, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677,
            2130969891, 2130969892, 2130969893
    };
    public static final int[] attrIdsLowerR6 = new int[]{
            16843126, 16843465, 2130969525
    };
    public static final int[] attrIdsLowerS6 = new int[]{
            2130969708
    };
    public static final int[] attrIdsLowerT6 = new int[]{
            16842972, 16843551, 2130969295, 2130969496, 2130969938
    };
    public static final int[] attrIdsLowerU6 = new int[]{
            2130969408
    };
    public static final int[] attrIdsLowerW6 = new int[]{
            2130969447, 2130969930
    };
    public static final int[] attrIdsLowerX6 = new int[]{
            2130969527, 2130969534
    };
    public static final int[] attrIdsLowerY6 = new int[]{
            16842948, 16842987, 16842993, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089,
            2130969253, 2130969599, 2130969664, 2130969698
    };
    public static final int[] attrIdsA6 = new int[]{
            2130969199
    };
    public static final int[] attrIdsB6 = new int[]{
            2130968697
    };
    public static final int[] attrIdsD6 = new int[]{
            16842804, 16843087, 16843088, 2130968667, 2130968970, 2130968973, 2130969026, 2130969143,
            2130969161, 2130969506, 2130969720, 2130969721, 2130969865
    };
    /**
     * 29 entries, the same length as attrIdsA, but the contents differ. A length check passing for
     * an index does not show that the index points at the intended id.
     */
    public static final int[] attrIdsE6 = new int[]{
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636, 2130968637,
            2130968650, 2130968657, 2130968667, 2130968820, 2130968902, 2130968972, 2130969148, 2130969153,
            2130969161, 2130969181, 2130969250, 2130969580, 2130969581, 2130969611, 2130969612, 2130969613,
            2130969727, 2130969736, 2130969927, 2130969939
    };
    public static final int[] attrIdsF6 = new int[]{
            2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968937, 2130968938, 2130968939,
            2130968940, 2130968941
    };
    public static final int[] attrIdsQ6 = new int[]{
            2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130969623,
            2130969631, 2130969720, 2130969721
    };
    public static final int[] attrIdsR6 = new int[]{
            16843039, 16843040, 16843840, 2130968667, 2130968692, 2130968930, 2130969623, 2130969631
    };
    public static final int[] attrIdsX6 = new int[]{
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969151, 2130969152, 2130969239, 2130969240,
            2130969448, 2130969842, 2130969843, 2130969848, 2130969849, 2130969850, 2130969854, 2130969855,
            2130969856, 2130969860, 2130969861, 2130969862, 2130969895, 2130969896, 2130969897, 2130969902
    };
    public static final int[] attrIdsY6 = new int[]{
            2130969661, 2130969662, 2130969663
    };
    public static final int[] attrIdsZ6 = new int[]{
            16843039, 2130968616, 2130968639, 2130968664, 2130968667, 2130968668, 2130969026, 2130969428,
            2130969623, 2130969631
    };
    public static final int[] attrIdsLowerK7 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969567
    };
    public static final int[] attrIdsLowerL7 = new int[]{
            16842960, 2130968910
    };
    /**
     * Repeats attrIdsH entry for entry. A position valid in one is valid in the other and yields
     * the same id, but they remain two objects.
     */
    public static final int[] attrIdsLowerM7 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Its one id, 16843161, is position 0 here and in attrIdsJ but position 1 in attrIdsI.
     */
    public static final int[] attrIdsLowerN7 = new int[]{
            16843161
    };
    public static final int[] attrIdsLowerO7 = new int[]{
            2130968974
    };
    public static final int[] attrIdsLowerP7 = new int[]{
            16843044, 16843045, 16843074, 2130969647, 2130969672, 2130969737, 2130969738, 2130969740,
            2130969851, 2130969852, 2130969853, 2130969894, 2130969904, 2130969905
    };
    public static final int[] attrIdsLowerQ7 = new int[]{
            2130969928
    };
    public static final int[] attrIdsLowerR7 = new int[]{
            16842754, 16842994, 16843087
    };
    /**
     * 27 entries, valid positions 0 to 26, with values mostly one apart.
     */
    public static final int[] attrIdsLowerS7 = new int[]{
            2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748,
            2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756,
            2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969764, 2130969765,
            2130969767, 2130969768, 2130969769
    };
    public static final int[] attrIdsU7 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969131, 2130969140, 2130969775, 2130969830
    };
    public static final int[] attrIdsLowerI8 = new int[]{
            2130969825
    };
    /**
     * 74 entries, ascending, positions 0 to 73. This matches the largest index constant, 73
     * (indexE9), which reaches exactly the last id here. Removing any entry would leave index 73
     * out of range for this array.
     */
    public static final int[] attrIdsLowerK8 = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968713, 2130968714,
            2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722,
            2130968723, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968950,
            2130968951, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039,
            2130969040, 2130969046, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969054,
            2130969055, 2130969059, 2130969155, 2130969156, 2130969157, 2130969158, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969555,
            2130969556, 2130969557, 2130969569, 2130969570, 2130969571, 2130969623, 2130969631, 2130969701,
            2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969733, 2130969734,
            2130969735
    };
    public static final int[] attrIdsF9 = new int[]{
            16842804, 2130969041, 2130969042
    };
    /**
     * 30 entries, valid positions 0 to 29. It shares 2130968913 through 2130968918 with attrIdsA,
     * where they are positions 3 to 8; here they are positions 5 to 10.
     */
    public static final int[] attrIdsJ9 = new int[]{
            16842927, 16843072, 2130968731, 2130968828, 2130968829, 2130968913, 2130968914, 2130968915,
            2130968916, 2130968917, 2130968918, 2130969369, 2130969371, 2130969429, 2130969440, 2130969504,
            2130969505, 2130969567, 2130969728, 2130969730, 2130969731, 2130969866, 2130969870, 2130969871,
            2130969872, 2130969873, 2130969874, 2130969875, 2130969877, 2130969878
    };
    public static final int[] attrIdsK9 = new int[]{
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968667
    };
    public static final int[] attrIdsL9 = new int[]{
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969906
    };
    public static final int[] attrIdsM9 = new int[]{
            16842960, 2130968656, 2130968906, 2130968907, 2130969021, 2130969252, 2130969493, 2130969544,
            2130969699, 2130969907, 2130969909
    };
    public static final int[] attrIdsN9 = new int[]{
            2130968910, 2130969593, 2130969594, 2130969595, 2130969596
    };
    public static final int[] attrIdsO9 = new int[]{
            16842752, 16842970, 2130969529, 2130969532, 2130969840
    };
    public static final int[] attrIdsP9 = new int[]{
            16842964, 2130968667, 2130968668
    };
    /**
     * A one-entry array holding 16842948, the id that is position 0 of attrIdsLowerM2,
     * attrIdsLowerN2, attrIdsLowerP2, attrIdsLowerR3 and attrIdsLowerY6, but position 1 of
     * attrIdsLowerS3.
     */
    public static final int[] attrIdsQ9 = new int[]{
            16842948
    };
    /**
     * Three entries, so positions 0 to 2 are valid. 16842960 is at position 0 here and at 1 in
     * attrIdsLowerG3.
     */
    public static final int[] attrIdsR9 = new int[]{
            16842960, 16842994, 16842995
    };

}
