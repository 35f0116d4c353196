package zallavo.IDTE.generale2008;

/** Area di colloquio tra il liquidatore Unico e chi lo usa (studi di settore). */
public interface ColloquioUnico {
}
