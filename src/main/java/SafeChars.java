public final class SafeChars
    {

        // returns the character at i, or 0 when i is out of range
        public static int charAtOrZero (String s, int i)
            {
                try
                    {
                        return s.charAt (i);
                    }
                catch (Exception Exp)
                    {
                        return 0;
                    }
            }
    }
