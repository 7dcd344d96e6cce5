package org.torrirex.dataset.storage;

/**
 * The dataset storage is responsable of storing the dataset rows. The dataset rows
 * could be stored in different ways (arrays, beans, etc).
 */
public interface DataSetStorage {

    /**
     * Sets a row to the specified row index.
     *
     * @param row row index.
     * @param instance row instance.
     * @return the old row index instance.
     */
    public Object setRow(int row, Object instance);

    /**
     * Adds a row instance.
     * <p/>
     * The row instance addition is done in the next position of the last row.
     *
     * @param instance row instance.
     * @return the added row instance.
     */
    public Object addRow(Object instance);

    /**
     * Adds a row instance to the specified row index.
     *
     * @param row row index.
     * @param instance row instance.
     * @return the added row index instance ({@code instance}).
     */
    public Object addRow(int row, Object instance);

    /**
     * Removes a row instance.
     * <p/>
     * All row instances after the removed row are shifted to preserve the consecutive order.
     *
     * @param row row index to remove.
     * @return the removed row instance.
     */
    public Object remove(int row);

    /**
     * Returns the row instance for the specified index.
     *
     * @param row row index.
     * @return the row instance. <code>NULL</code> if the row does not exist.
     */
    public Object getRow(int row);

    /**
     * Returns the row index of the specifed instance.
     *
     * @param instance instance to look for its current row index.
     * @return Returns the row index of the instance, <code>-1</code> if the instance is
     * not present in the storage.
     */
    public int indexOf(Object instance);

    /**
     * Clears all the rows in the storage.
     */
    public void clearRows();

    /**
     * Returns the number of rows currently stored.
     *
     * @return the numebr of rows currently stored.
     */
    public int getRowCount();

    /**
     * Creates a new row instance.
     * <p/>
     * The row instance is not added to the storage.
     *
     * @return the new row instance.
     */
    public Object newRow();

    /**
     * Creates a new row instance with specified value for the last field. It is used
     * as the key field of the associated index.
     * <p/>
     * The row instance is not added to the storage.
     *
     * @param indexValue value for the last field of the index. It is used as the index key
     * field.
     * @return the new row instance.
     */
    public Object newRow(Object indexValue);

}
