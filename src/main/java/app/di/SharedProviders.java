/*
 * Three shared IndexedProvider constants, with indexes 0, 1 and 2, each wrapped once into an
 * AppComponentImpl field.
 */
package app.di;

public abstract class SharedProviders {
  public static final IndexedProvider FIRST_INDEX = new IndexedProvider(0);

  public static final IndexedProvider SECOND_INDEX = new IndexedProvider(1);

  public static final IndexedProvider THIRD_INDEX = new IndexedProvider(2);
}
