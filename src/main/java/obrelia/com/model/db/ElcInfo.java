package obrelia.com.model.db;

/**
 * Bill or contact part of BillBase; no field of it is read anywhere.
 */
public class ElcInfo {
}
