/*
 * Holds a fixed table of routes, each a list of coordinate pairs in tile units, and hands any one
 * of them out in two forms. A static initialiser builds the table as an array indexed by level,
 * then by entrance, then by flat position, and stores it in the shared field only once every level
 * is filled. getPaths turns a route into one packed int per point. getExactPaths scales the same
 * points by PMap.tileWH into two-element pairs. Neither method writes to the table, and each call
 * allocates a new result array.
 */
package com.ralrelio.epicdefense.def;

import com.brivavan.engine.map.perspective.PMap;

/**
 * Only static members are declared here, so callers use the class directly and need no instance.
 */
public class Paths {

    /**
     * Indexed as paths[level][entrance]; each innermost array alternates first and second
     * coordinate, so point k sits at positions 2k and 2k+1. The final modifier fixes only the
     * reference: the nested arrays stay writable, and any change made through this field is seen
     * by every later call to both methods.
     */
    public static final int[][][] paths;

    static {
        // Sets the length of the outer array, so it must stay at least one more than the highest
        // level index filled in below; assigning allPaths[26] would throw during class
        // initialisation and leave the class unusable.
        int levels = 26;
        // Each slot stays null until its level array is assigned below; levels 21 to 25 receive
        // empty arrays rather than being left null.
        int[][][] allPaths = new int[levels][][];
        // The inner length is that level's entrance count, and every slot up to it must be filled.
        // A slot left null would make both getters throw NullPointerException for that entrance,
        // while a count set too low throws during class initialisation when the extra route is
        // stored.
        int[][] level0 = new int[1][];
        {
            // The bare braces around each level's routes only group the assignments and declare
            // nothing. In every route listed, neighbouring points share one coordinate, so each
            // route is a chain of straight horizontal or vertical runs. Across the table the first
            // coordinate stays within 0 to 24 and the second within 0 to 14.
            level0[0] = new int[]{//paths[0][0]
                    0, 8,
                    6, 8,
                    6, 2,
                    13, 2,
                    13, 12,
                    20, 12,
                    20, 5,
                    24, 5,
            };
        }
        // The level arrays are stored by reference, so allPaths[0] and level0 are the same object.
        allPaths[0] = level0;
        int[][] level1 = new int[1][];
        {
            level1[0] = new int[]{//paths[1][0]
                    0, 3,
                    4, 3,
                    4, 7,
                    10, 7,
                    10, 12,
                    15, 12,
                    15, 1,
                    20, 1,
                    20, 9,
                    24, 9,
            };
        }
        allPaths[1] = level1;
        int[][] level2 = new int[1][];
        {
            level2[0] = new int[]{//paths[2][0]
                    0, 2,
                    4, 2,
                    4, 5,
                    9, 5,
                    9, 9,
                    4, 9,
                    4, 12,
                    13, 12,
                    13, 2,
                    17, 2,
                    17, 6,
                    24, 6,
            };
        }
        allPaths[2] = level2;
        int[][] level3 = new int[1][];
        {
            level3[0] = new int[]{//paths[3][0]
                    0, 3,
                    8, 3,
                    8, 12,
                    14, 12,
                    14, 6,
                    19, 6,
                    19, 10,
                    24, 10,
            };
        }
        allPaths[3] = level3;
        // Level 4 is the first with more than one entrance. Routes 0 and 1 start at the same point
        // (5, 0) and split after (5, 5). Route 2 starts at (5, 14), at the top of the second
        // coordinate's range.
        int[][] level4 = new int[3][];
        {
            level4[0] = new int[]{//paths[4][0]
                    5, 0,
                    5, 5,
                    18, 5,
                    18, 10,
                    24, 10,
            };
            // Matches route 0 for its first two points and its last, and turns at a first
            // coordinate of 12 instead of 18.
            level4[1] = new int[]{//paths[4][1]
                    5, 0,
                    5, 5,
                    12, 5,
                    12, 10,
                    24, 10,
            };
            // At three points, this is the shortest route in level 4, so getPaths returns a
            // three-element array for it.
            level4[2] = new int[] {//paths[4][2]
                    5, 14,
                    5, 10,
                    24, 10,
            };
        }
        allPaths[4] = level4;
        int[][] level5 = new int[3][];
        {
            // All three level 5 routes start at (0, 7). Route 2 is a single straight run of two
            // points, the smallest route size in the table.
            level5[0] = new int[]{//paths[5][0]
                    0, 7,
                    8, 7,
                    8, 12,
                    15, 12,
                    15, 7,
                    24, 7,
            };
            level5[1] = new int[]{//paths[5][1]
                    0, 7,
                    15, 7,
                    15, 2,
                    24, 2,
            };
            level5[2] = new int[] {//paths[5][2]
                    0, 7,
                    24, 7,
            };
        }
        allPaths[5] = level5;
        int[][] level6 = new int[4][];
        {
            // None of the four level 6 routes ends at 24 or at 0. Routes 0 and 1 both end at (13,
            // 7), route 2 ends at (15, 7) and route 3 at (14, 8), so callers cannot assume that a
            // route ends at the edge of the range.
            level6[0] = new int[]{//paths[6][0]
                    4, 0,
                    4, 5,
                    6, 5,
                    6, 7,
                    13, 7,
            };
            level6[1] = new int[]{//paths[6][1]
                    20, 0,
                    20, 3,
                    8, 3,
                    8, 5,
                    11, 5,
                    11, 7,
                    13, 7,
            };
            level6[2] = new int[]{//paths[6][2]
                    24, 9,
                    21, 9,
                    21, 7,
                    19, 7,
                    19, 5,
                    17, 5,
                    17, 7,
                    15, 7,
            };
            level6[3] = new int[]{//paths[6][3]
                    9, 14,
                    9, 10,
                    14, 10,
                    14, 8,
            };
        }
        allPaths[6] = level6;
        int[][] level7 = new int[3][];
        {
            level7[0] = new int[]{//paths[7][0]
                    0, 2,
                    7, 2,
                    7, 6,
                    11, 6,
                    11, 12,
                    20, 12,
                    20, 7,
                    24, 7,
            };
            // The three level 7 routes all end at (24, 7). Route 2 repeats route 0 except for its
            // starting point, (0, 10) instead of (0, 2).
            level7[1] = new int[]{//paths[7][1]
                    0, 2,
                    15, 2,
                    15, 7,
                    24, 7,
            };
            level7[2] = new int[]{//paths[7][2]
                    0, 10,
                    7, 10,
                    7, 6,
                    11, 6,
                    11, 12,
                    20, 12,
                    20, 7,
                    24, 7,
            };
        }
        allPaths[7] = level7;
        int[][] level8 = new int[2][];
        {
            level8[0] = new int[]{//paths[8][0]
                    0, 2,
                    11, 2,
                    11, 5,
                    16, 5,
                    16, 10,
                    24, 10,
            };
            level8[1] = new int[]{//paths[8][1]
                    0, 2,
                    5, 2,
                    5, 10,
                    24, 10,
            };
        }
        allPaths[8] = level8;
        int[][] level9 = new int[3][];
        {
            level9[0] = new int[]{//paths[9][0]
                    0, 3,
                    22, 3,
                    22, 8,
                    24, 8,
            };
            level9[1] = new int[]{//paths[9][1]
                    0, 3,
                    6, 3,
                    6, 7,
                    17, 7,
                    17, 8,
                    24, 8,
            };
            level9[2] = new int[]{//paths[9][2]
                    0, 3,
                    6, 3,
                    6, 12,
                    17, 12,
                    17, 8,
                    24, 8,
            };
        }
        allPaths[9] = level9;
        int[][] level10 = new int[4][];
        {
            // Routes 0 and 1 share their first five points; route 1 continues past (14, 4) with
            // three more turns and ends at (24, 12).
            level10[0] = new int[]{//paths[10][0]
                    0, 5,
                    8, 5,
                    8, 1,
                    14, 1,
                    14, 4,
                    24, 4,
            };
            level10[1] = new int[]{//paths[10][1]
                    0, 5,
                    8, 5,
                    8, 1,
                    14, 1,
                    14, 4,
                    20, 4,
                    20, 12,
                    24, 12,
            };
            level10[2] = new int[]{//paths[10][2]
                    0, 5,
                    8, 5,
                    8, 10,
                    17, 10,
                    17, 12,
                    24, 12,
            };
            level10[3] = new int[]{//paths[10][3]
                    0, 5,
                    3, 5,
                    3, 10,
                    17, 10,
                    17, 12,
                    24, 12,
            };
        }
        allPaths[10] = level10;
        int[][] level11 = new int[2][];
        {
            // At fourteen points, this is the longest route in the table. It returns to (16, 8)
            // after passing (16, 5), so a route may cross back near its own earlier runs.
            level11[0] = new int[]{//paths[11][0]
                    0, 8,
                    7, 8,
                    7, 2,
                    16, 2,
                    16, 5,
                    12, 5,
                    12, 8,
                    16, 8,
                    16, 11,
                    20, 11,
                    20, 4,
                    23, 4,
                    23, 8,
                    24, 8,
            };
            level11[1] = new int[]{//paths[11][1]
                    0, 8,
                    2, 8,
                    2, 12,
                    12, 12,
                    12, 8,
                    16, 8,
                    16, 11,
                    20, 11,
                    20, 4,
                    23, 4,
                    23, 8,
                    24, 8,
            };
        }
        allPaths[11] = level11;
        int[][] level12 = new int[3][];
        {
            level12[0] = new int[]{//paths[12][0]
                    0, 9,
                    9, 9,
                    9, 12,
                    14, 12,
                    14, 10,
                    20, 10,
                    20, 6,
                    24, 6,
            };
            level12[1] = new int[]{//paths[12][1]
                    0, 9,
                    3, 9,
                    3, 5,
                    14, 5,
                    14, 10,
                    20, 10,
                    20, 6,
                    24, 6,
            };
            level12[2] = new int[]{//paths[12][2]
                    7, 0,
                    7, 5,
                    14, 5,
                    14, 2,
                    19, 2,
                    19, 6,
                    24, 6,
            };
        }
        allPaths[12] = level12;
        int[][] level13 = new int[4][];
        {
            // Like level 6, level 13 ends its routes inside the range: at (11, 7) for routes 0 and
            // 1 and at (11, 5) for routes 2 and 3.
            level13[0] = new int[]{//paths[13][0]
                    0, 3,
                    7, 3,
                    7, 9,
                    11, 9,
                    11, 7,
            };
            level13[1] = new int[]{//paths[13][1]
                    0, 9,
                    4, 9,
                    4, 11,
                    11, 11,
                    11, 7,
            };
            level13[2] = new int[]{//paths[13][2]
                    0, 9,
                    4, 9,
                    4, 11,
                    16, 11,
                    16, 4,
                    20, 4,
                    20, 1,
                    11, 1,
                    11, 5,
            };
            level13[3] = new int[]{//paths[13][3]
                    0, 3,
                    7, 3,
                    7, 9,
                    11, 9,
                    11, 11,
                    16, 11,
                    16, 8,
                    20, 8,
                    20, 1,
                    11, 1,
                    11, 5,
            };
        }
        allPaths[13] = level13;
        int[][] level14 = new int[3][];
        {
            level14[0] = new int[]{//paths[14][0]
                    5, 0,
                    5, 5,
                    2, 5,
                    2, 10,
                    8, 10,
                    8, 5,
                    16, 5,
                    16, 2,
                    21, 2,
                    21, 11,
                    24, 11,
            };
            level14[1] = new int[]{//paths[14][1]
                    11, 0,
                    11, 5,
                    16, 5,
                    16, 2,
                    21, 2,
                    21, 11,
                    24, 11,
            };
            level14[2] = new int[]{//paths[14][2]
                    5, 0,
                    5, 5,
                    8, 5,
                    8, 8,
                    16, 8,
                    16, 11,
                    24, 11,
            };
        }
        allPaths[14] = level14;
        int[][] level15 = new int[3][];
        {
            level15[0] = new int[]{//paths[15][0]
                    4, 0,
                    4, 5,
                    9, 5,
                    9, 11,
                    17, 11,
                    17, 2,
                    21, 2,
                    21, 8,
                    24, 8,
            };
            level15[1] = new int[]{//paths[15][1]
                    0, 8,
                    9, 8,
                    9, 5,
                    14, 5,
                    14, 8,
                    24, 8,
            };
            level15[2] = new int[]{//paths[15][2]
                    4, 0,
                    4, 5,
                    9, 5,
                    9, 2,
                    21, 2,
                    21, 8,
                    24, 8,
            };
        }
        allPaths[15] = level15;
        int[][] level16 = new int[3][];
        {
            level16[0] = new int[]{//paths[16][0]
                    0, 5,
                    4, 5,
                    4, 2,
                    13, 2,
                    13, 6,
                    24, 6,
            };
            level16[1] = new int[]{//paths[16][1]
                    0, 9,
                    4, 9,
                    4, 12,
                    8, 12,
                    8, 9,
                    17, 9,
                    17, 12,
                    20, 12,
                    20, 6,
                    24, 6,
            };
            level16[2] = new int[]{//paths[16][2]
                    0, 5,
                    8, 5,
                    8, 9,
                    13, 9,
                    13, 6,
                    24, 6,
            };
        }
        allPaths[16] = level16;
        int[][] level17 = new int[4][];
        {
            level17[0] = new int[]{//paths[17][0]
                    3, 0,
                    3, 4,
                    12, 4,
                    12, 8,
                    20, 8,
                    20, 4,
                    24, 4,
            };
            level17[1] = new int[]{//paths[17][1]
                    12, 0,
                    12, 4,
                    7, 4,
                    7, 8,
                    9, 8,
                    9, 12,
                    16, 12,
                    16, 8,
                    24, 8,
            };
            level17[2] = new int[]{//paths[17][2]
                    0, 8,
                    12, 8,
                    12, 4,
                    24, 4,
            };
            // This route starts at (4, 14) and ends at (9, 14), so both of its ends lie on the
            // high edge of the second coordinate.
            level17[3] = new int[]{//paths[17][3]
                    4, 14,
                    4, 8,
                    7, 8,
                    7, 4,
                    12, 4,
                    12, 8,
                    9, 8,
                    9, 14,
            };
        }
        allPaths[17] = level17;
        int[][] level18 = new int[3][];
        {
            level18[0] = new int[]{//paths[18][0]
                    0, 3,
                    5, 3,
                    5, 11,
                    8, 11,
                    8, 9,
                    10, 9,
                    10, 3,
                    14, 3,
                    14, 10,
                    20, 10,
                    20, 6,
                    24, 6,
            };
            level18[1] = new int[]{//paths[18][1]
                    0, 9,
                    5, 9,
                    5, 6,
                    10, 6,
                    10, 3,
                    14, 3,
                    14, 6,
                    20, 6,
                    20, 2,
                    24, 2,
            };
            level18[2] = new int[]{//paths[18][2]
                    0, 12,
                    2, 12,
                    2, 9,
                    5, 9,
                    5, 11,
                    8, 11,
                    8, 9,
                    14, 9,
                    14, 6,
                    24, 6,
            };
        }
        allPaths[18] = level18;
        int[][] level19 = new int[3][];
        {
            level19[0] = new int[]{//paths[19][0]
                    0, 2,
                    6, 2,
                    6, 4,
                    18, 4,
                    18, 7,
                    22, 7,
                    22, 2,
                    24, 2,
            };
            level19[1] = new int[]{//paths[19][1]
                    0, 7,
                    6, 7,
                    6, 9,
                    12, 9,
                    12, 12,
                    18, 12,
                    18, 7,
                    22, 7,
                    22, 2,
                    24, 2,
            };
            level19[2] = new int[]{//paths[19][2]
                    0, 2,
                    6, 2,
                    6, 4,
                    12, 4,
                    12, 12,
                    18, 12,
                    18, 7,
                    22, 7,
                    22, 2,
                    24, 2,
            };
        }
        allPaths[19] = level19;
        int[][] level20 = new int[4][];
        {
            // Level 20 has the last routes that are filled in. Each of its four routes ends at an
            // inner point, (10, 7), (11, 6) or (12, 7), and route 3 starts at (24, 4) and runs
            // toward lower first coordinates.
            level20[0] = new int[]{//paths[20][0]
                    3, 0,
                    3, 7,
                    10, 7,
            };
            level20[1] = new int[]{//paths[20][1]
                    15, 0,
                    15, 1,
                    8, 1,
                    8, 4,
                    11, 4,
                    11, 6,
            };
            level20[2] = new int[]{//paths[20][2]
                    15, 0,
                    15, 4,
                    20, 4,
                    20, 7,
                    12, 7,
            };
            level20[3] = new int[]{//paths[20][3]
                    24, 4,
                    20, 4,
                    20, 12,
                    8, 12,
                    8, 10,
                    15, 10,
                    15, 7,
                    12, 7,
            };
        }
        allPaths[20] = level20;
        // A zero-length level array has no entrances, so asking either getter for any entrance of
        // levels 21 to 25 throws ArrayIndexOutOfBoundsException rather than returning an empty
        // route.
        int[][] level21 = new int[0][];
        allPaths[21] = level21;
        int[][] level22 = new int[0][];
        allPaths[22] = level22;
        int[][] level23 = new int[0][];
        allPaths[23] = level23;
        int[][] level24 = new int[0][];
        allPaths[24] = level24;
        int[][] level25 = new int[0][];
        allPaths[25] = level25;


        // The field is assigned once, after all 26 slots are filled, so it never refers to a
        // partly built table.
        paths = allPaths;
    }


    /**
     * Packs each point into one int, with the second coordinate in the high 16 bits and the first
     * in the low 16 bits. Because every value in the table lies between 0 and 24, the two halves
     * never overlap, and a caller can unpack with value & 0xFFFF and value >> 16. A level or
     * entrance outside the table throws ArrayIndexOutOfBoundsException.
     */
    public static int[] getPaths(int level, int entrance) {
        // The local array shadows the static field of the same name, which is why the table must
        // be reached through the class name here and on the next line. The division by 2 drops a
        // trailing unpaired value, so each route needs an even number of entries.
        int[] paths = new int[Paths.paths[level][entrance].length / 2];
        int route[] = Paths.paths[level][entrance];
        // Example for level 0, entrance 0: the first point (0, 8) becomes (8 << 16) + 0 = 524288,
        // and the second point (6, 8) becomes 524288 + 6 = 524294.
        for (int i = 0; i < paths.length; i++) {
            // each point packed as (second << 16) + first
            paths[i] = (route[i * 2 + 1] << 16) + route[i * 2];
        }
        // The array is built fresh on each call, so a caller may change it without touching the
        // shared table.
        return paths;
    }

    /**
     * Returns the same points as getPaths, unpacked into pairs and scaled from tile units by
     * PMap.tileWH, with the first coordinate at index 0 and the second at index 1. Invalid level
     * or entrance values fail in the same way as in getPaths.
     */
    public static int[][] getExactPaths(int level, int entrance) {
        // The second dimension of 2 allocates every pair up front, so the loop only writes into
        // existing arrays. As in getPaths, the local name shadows the static field.
        int[][] paths = new int[Paths.paths[level][entrance].length / 2][2];
        int route[] = Paths.paths[level][entrance];

        for (int i = 0; i < paths.length; i++) {
            // Both coordinates use the same factor, so a point (6, 2) becomes (6 × tileWH, 2 ×
            // tileWH), and the straight runs of the route stay straight after scaling.
            paths[i][0] = PMap.tileWH * route[i * 2];
            paths[i][1] = PMap.tileWH * route[i * 2 + 1];
        }

        // A new outer array and new pair arrays are created on each call, so callers share no
        // state with one another or with the table.
        return paths;
    }


}
