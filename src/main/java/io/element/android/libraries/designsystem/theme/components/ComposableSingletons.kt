/*
 * Wraps prebuilt composable lambdas in fixed static fields, so callers reuse one
 * ComposableLambdaImpl per lambda instead of building a new one on every call. Each nested object
 * groups a few fields under one name and sets them up when that object is first touched. The JVM
 * runs that setup at most once per object, even across threads. Every field pairs a holder
 * INSTANCE with an integer key, with tracked set to false, and no field is ever reassigned.
 */
package io.element.android.libraries.designsystem.theme.components

import androidx.compose.runtime.internal.ComposableLambdaImpl

// The lambda bodies live in the shared holder classes ComposableSingletons$<File>Kt$lambda_1$1,
// one INSTANCE field per lambda.
internal object ComposableSingletons {
    /**
     * Reading lambda_1 is what triggers this object's setup; the other nested objects stay
     * untouched until their own fields are read. Its block comes from the MediumTopAppBarKt holder
     * with suffix 29, the highest suffix taken from that holder in this file.
     */
    public object MediumTopAppBarPreviewAppBarsMediumTopAppBarPreviewKt {
        /**
         * JvmField exposes the value as a plain static field on this object's class, with no
         * getter in between.
         */
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$29`,
            key = -297234144

        )
    }
    /**
     * This object and the next five all draw from the ScaffoldKt holder, using suffixes 16 through
     * 21 in order, one per object.
     */
    public object SearchBarActiveNoneQueryPreviewSearchviewsSearchBarActiveNoneQueryPreviewKt {
        /**
         * With tracked set to false, the instance records none of the scopes that read it, so
         * swapping its block would not trigger recomposition. These fields never receive a new
         * block, so nothing is lost.
         */
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$16`,
            key = -1025840310

        )
    }
    public object SearchBarActiveWithContentPreviewSearchviewsSearchBarActiveWithContentPreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$17`,
            key = -1516585770

        )
    }
    public object SearchBarActiveWithNoResultsPreviewSearchviewsSearchBarActiveWithNoResultsPreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$18`,
            key = -1776144954

        )
    }
    public object SearchBarActiveWithQueryNoBackButtonPreviewSearchviewsSearchBarActiveWithQueryNoBackButtonPreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$19`,
            key = -92484614

        )
    }
    public object SearchBarActiveWithQueryPreviewSearchviewsSearchBarActiveWithQueryPreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$20`,
            key = -1851682286

        )
    }
    public object SearchBarInactivePreviewSearchviewsSearchBarInactivePreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$21`,
            key = 2143266262

        )
    }
    /**
     * The two ModalBottomSheet preview objects use ScaffoldKt suffixes 1 and 5, while
     * ModalBottomSheetKt between them uses 2 to 4, so suffixes do not follow declaration order.
     */
    public object ModalBottomSheetDarkPreviewBottomSheetsModalBottomSheetDarkPreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$1`,
            key = 1539755842

        )
    }
    public object ModalBottomSheetLightPreviewBottomSheetsModalBottomSheetLightPreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$5`,
            key = 1746083714

        )
    }
    /**
     * Here each field number is one below its block suffix: lambda_1 uses 2, lambda_2 uses 3 and
     * lambda_3 uses 4. lambda_4 breaks the pattern and takes suffix 4 from the SearchBarKt holder
     * instead. Read the block argument rather than inferring it from the field name.
     */
    public object ModalBottomSheetKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$2`,
            key = -1888999511

        )

        /**
         * Declared before lambda_2, but the fields do not refer to one another, so their setup
         * order changes no value.
         */
        @JvmField
        public val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$4`,
            key = -279432350

        )

        @JvmField
        public val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$3`,
            key = -1112192450

        )

        /**
         * Suffix 4 here belongs to the SearchBarKt holder and is not the ScaffoldKt INSTANCE$4
         * used by lambda_3 above. The holder class and the suffix together pick the block.
         */
        @JvmField
        public val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$SearchBarKt$lambda_1$1`.`INSTANCE$4`,
            key = 2086984662

        )
    }
    /**
     * The five OutlinedButton objects take ScaffoldKt suffixes 6 through 10. Large uses 7 and
     * LargeLowPadding 6, Medium uses 9 and MediumLowPadding 8, and Small uses 10.
     */
    public object OutlinedButtonLargePreviewButtonsOutlinedButtonLargePreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$7`,
            key = 345888352

        )
    }
    public object OutlinedButtonLargeLowPaddingPreviewButtonsOutlinedButtonLargeLowPaddingPreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$6`,
            key = -940146272

        )
    }
    public object OutlinedButtonMediumPreviewButtonsOutlinedButtonMediumPreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$9`,
            key = 1944993448

        )
    }
    public object OutlinedButtonMediumLowPaddingPreviewButtonsOutlinedButtonMediumLowPaddingPreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$8`,
            key = 207390620

        )
    }
    public object OutlinedButtonSmallPreviewButtonsOutlinedButtonSmallPreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$10`,
            key = -1422333600

        )
    }
    /**
     * Field numbers map to MediumTopAppBarKt suffixes by adding 12: lambda_1 gets 13, lambda_5
     * gets 17 and lambda_9 gets 21. The nine fields cover suffixes 13 through 21, with none
     * skipped or repeated.
     */
    public object ListSupportingTextKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$13`,
            key = 1687984290

        )

        @JvmField
        public val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$15`,
            key = 1020061834

        )

        @JvmField
        public val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$14`,
            key = -1610797602

        )

        @JvmField
        public val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$16`,
            key = 2025153572

        )

        @JvmField
        public val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$17`,
            key = -515122736

        )

        @JvmField
        public val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$18`,
            key = -1764282536

        )

        @JvmField
        public val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$19`,
            key = -9591548

        )

        @JvmField
        public val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$20`,
            key = 1106639998

        )

        /**
         * lambda_9 closes the run at 21. The three ListSupportingText preview objects below
         * continue from the same holder with suffixes 22 to 24.
         */
        @JvmField
        public val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$21`,
            key = -332514222

        )
    }
    /**
     * Takes suffix 24, while LargePadding takes 22 and NoPadding takes 23, so the padding variants
     * are not numbered in declaration order.
     */
    public object ListSupportingTextSmallPaddingPreviewListsectionsListsupportingtextsmallpaddingKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$24`,
            key = -487574662

        )
    }
    public object ListSupportingTextLargePaddingPreviewListsectionsListsupportingtextlargepaddingKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$22`,
            key = 101494906

        )
    }
    public object ListSupportingTextNoPaddingPreviewListsectionsListsupportingtextnopaddingKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$23`,
            key = -655172478

        )
    }
    public object MediumTopAppBarKt {
        // The first two lambdas are built but not kept in any field.
        init {
            ComposableLambdaImpl(
                tracked = false,
                block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.INSTANCE,
                key = -1093809073

            )
            ComposableLambdaImpl(
                tracked = false,
                block = `ComposableSingletons$SearchBarKt$lambda_1$1`.`INSTANCE$2`,
                key = 97719853

            )
        }

        @JvmField
        public val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$25`,
            key = 827762947

        )

        @JvmField
        public val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$26`,
            key = -1167539775

        )

        @JvmField
        public val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$27`,
            key = 84714517

        )

        /**
         * lambda_6 is the only field in this object built on the SearchBarKt holder. It sits
         * between suffixes 27 and 28 of the MediumTopAppBarKt holder, which lambda_5 and lambda_7
         * use.
         */
        @JvmField
        public val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$SearchBarKt$lambda_1$1`.`INSTANCE$3`,
            key = 245092728

        )

        @JvmField
        public val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$MediumTopAppBarKt$lambda_1$1`.`INSTANCE$28`,
            key = -1896932228

        )
    }
    /**
     * RadioButtonKt and the preview object after it use ScaffoldKt suffixes 11 and 12, filling the
     * gap between the OutlinedButton run and ScaffoldKt's own fields.
     */
    public object RadioButtonKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$11`,
            key = -1984103652

        )
    }
    public object RadioButtonPreviewTogglesRadioButtonPreviewKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$12`,
            key = 1775472420

        )
    }
    /**
     * lambda_1 takes the holder's unsuffixed INSTANCE, while lambda_2, lambda_3 and lambda_4 take
     * 13, 14 and 15, that is, field number plus 11. Across this file the ScaffoldKt holder
     * supplies its unsuffixed INSTANCE plus suffixes 1 to 21, and each one is used by exactly one
     * field.
     */
    public object ScaffoldKt {
        @JvmField
        public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.INSTANCE,
            key = -126258479

        )

        @JvmField
        public val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$14`,
            key = 1497090400

        )

        @JvmField
        public val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$13`,
            key = -398836767

        )

        /**
         * Like every key here, -2099654207 appears only once. Compose starts a restart group under
         * this key each time the lambda runs, so a new field needs a key that is not already
         * taken.
         */
        @JvmField
        public val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
            tracked = false,
            block = `ComposableSingletons$ScaffoldKt$lambda_1$1`.`INSTANCE$15`,
            key = -2099654207

        )
    }
}
