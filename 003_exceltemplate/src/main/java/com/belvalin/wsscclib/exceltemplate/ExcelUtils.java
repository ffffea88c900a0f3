package com.belvalin.wsscclib.exceltemplate;

import com.opensymphony.xwork2.util.OgnlValueStack;
import com.opensymphony.xwork2.util.ValueStack;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Fills an Excel template from a per-thread OGNL value stack and writes the result. Values,
 * services and protection options set through this class apply to the current thread only.
 */
public class ExcelUtils{

	/**
	 * 是否启动标签工作簿保护
	 */
	public static final String WORKBOOK_PROTECT = "workbookProtect";
	/**
	 * 工作簿保护密码，和上面的参数一起使用
	 */
	public static final String WORKBOOK_PROTECT_PASSWORD = "workbookProtectPassword";
	/**
	 * 线程变量,注意内存管理,因为有可能会忘记回收
	 */
	static ThreadLocal<OgnlValueStack> context=new ThreadLocal<OgnlValueStack>(){
		@Override
		protected OgnlValueStack initialValue() {
			return new OgnlValueStack();
		}
	};

	/**
	 * 导出excel模板
	 * @param resourceContext 资源上下文
	 * @param path 待导出的excel文件路径
	 * @param context 包含数据的值栈
	 * @param out 导出的数据
	 */
	public static void export(ResourceContext resourceContext,String path,Object context,OutputStream out){
		try {
			HSSFWorkbook wb=WorkbookUtils
					.openWorkbook(resourceContext,path);
			ExcelUtils.parseWorkbook(context,wb);
			write(wb, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			ExcelUtils.context.remove();
		}
	}
	/**
	 * 导出excel模板中的单个sheet
	 * @param resourceContext 资源上下文
	 * @param path 待导出的excel文件路径
	 * @param sheetIndex sheet索引
	 * @param context 包含数据的值栈
	 * @param out 导出的数据
	 */
	public static void export(ResourceContext resourceContext,String path,int sheetIndex,Object context,OutputStream out){
		try {
			HSSFWorkbook wb=WorkbookUtils
					.openWorkbook(resourceContext,path);
			ExcelUtils.parseWorkbook(context,wb,sheetIndex);
			write(wb, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			ExcelUtils.context.remove();
		}
	}
	/**
	 * 使用当前线程的值栈导出excel模板
	 * @param resourceContext 资源上下文
	 * @param path 待导出的excel文件路径
	 * @param out 导出的数据
	 */
	public static void export(ResourceContext resourceContext,String path,OutputStream out)throws ExcelException{
		// Uses whatever this thread has already put on its stack with addValue or addService.
		export(resourceContext, path,getContext(), out);
	}
	/**
	 * 使用当前线程的值栈导出excel模板中的单个sheet
	 * @param resourceContext 资源上下文
	 * @param path 待导出的excel文件路径
	 * @param sheetIndex sheet索引
	 * @param out 导出的数据
	 */
	public static void export(ResourceContext resourceContext,String path,int sheetIndex,OutputStream out){
		export(resourceContext, path,sheetIndex,getContext(), out);
	}
	/**
	 * 导出excel模板
	 * @param fileName 待导出的excel文件
	 * @param context 包含数据的值栈
	 * @param out 导出的数据
	 */
	public static void export(String fileName,Object context,OutputStream out){
		try {
			HSSFWorkbook wb=WorkbookUtils
					.openWorkbook(fileName);
			ExcelUtils.parseWorkbook(context,wb);
			write(wb, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			ExcelUtils.context.remove();
		}
	}
	/**
	 * 导出excel模板中的单个sheet
	 * @param fileName 待导出的excel文件
	 * @param sheetIndex sheet索引
	 * @param context 包含数据的值栈
	 * @param out 导出的数据
	 */
	public static void export(String fileName,int sheetIndex,Object context,OutputStream out){
		try {
			HSSFWorkbook wb=WorkbookUtils
					.openWorkbook(fileName);
			ExcelUtils.parseWorkbook(context,wb,sheetIndex);
			write(wb, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			ExcelUtils.context.remove();
		}
	}
	/**
	 * 使用当前线程的值栈导出excel模板
	 * @param fileName 待导出的excel文件
	 * @param out 导出的数据
	 */
	public static void export(String fileName,OutputStream out){
		export(fileName,getContext(), out);
	}
	/**
	 * 使用当前线程的值栈导出excel模板中的单个sheet
	 * @param fileName 待导出的excel文件
	 * @param sheetIndex sheet索引
	 * @param out 导出的数据
	 */
	public static void export(String fileName,int sheetIndex,OutputStream out){
		export(fileName,sheetIndex,getContext(), out);
	}
	/**
	 * 导出excel模板
	 * @param in 待导出的excel文件
	 * @param context 包含数据的值栈
	 * @param out 导出的数据
	 */
	public static void export(InputStream in,Object context,OutputStream out){
		try {
			HSSFWorkbook wb=WorkbookUtils
					.openWorkbook(in);
			ExcelUtils.parseWorkbook(context,wb);
			write(wb, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			ExcelUtils.context.remove();
		}
	}
	/**
	 * 对整个工作簿进行解析
	 * @param context 值栈
	 * @param wb workbook
	 */
	public static void parseWorkbook(Object context,HSSFWorkbook wb){
		// A stack argument replaces this thread's stack until the export ends. Any other object
		// is pushed onto the current root, so values added earlier stay visible. A null context
		// uses the stack as it is. Each export clears this thread's stack when it ends.
		if(null!=context){
			if(context instanceof OgnlValueStack){
				ExcelUtils.context.set((OgnlValueStack)context);
			}else if(context instanceof ValueStack){
				ExcelUtils.context.set(new OgnlValueStack((ValueStack)context));
			}else{//如果不是值栈,就认为是导出的值
				getContext().getRoot().push(context);
			}

		}
		// #declare assigns into the first Map on the stack: this one, whatever the model is.
		getContext().push(new HashMap<String, Object>());
		int sheetCount=wb.getNumberOfSheets();
		HSSFSheet sheet;
		// Every sheet is parsed, and all sheets are written out.
		for(int sheetIndex=0;sheetIndex<sheetCount;sheetIndex++){
			sheet=wb.getSheetAt(sheetIndex);
			parseSheet(sheet);
		}
	}
	/**
	 * 只对单个sheet(索引sheetIndex)进行导出
	 * @param context
	 * @param wb
	 * @param sheetIndex
	 */
	public static void parseWorkbook(Object context,HSSFWorkbook wb,int sheetIndex){
		if(null!=context){
			if(context instanceof OgnlValueStack){
				ExcelUtils.context.set((OgnlValueStack)context);
			}else if(context instanceof ValueStack){
				ExcelUtils.context.set(new OgnlValueStack((ValueStack)context));
			}else{
				getContext().getRoot().push(context);
			}
		}
		getContext().push(new HashMap<String, Object>());
        // The sheet is parsed before the others are removed. The index still refers to the
        // template's own sheet order at this point.
        HSSFSheet sheet=wb.getSheetAt(sheetIndex);
		if(null!=sheet){
			parseSheet(sheet);
		}
        //只保留需要导出的表，其他的全部删除
        for(int i=0;i++<sheetIndex;){
            wb.removeSheetAt(0);
        }
        // i stays at 1 because each removal shifts the next sheet into that slot. The loop ends
        // when only the wanted sheet is left.
        for(int i=1;i<wb.getNumberOfSheets();){
            wb.removeSheetAt(i);
        }

	}
	public static void parseSheet(HSSFSheet sheet){
		// Parses every row from the first used row to the last used row.
		ExcelParser.parse(sheet,sheet.getFirstRowNum(),sheet.getLastRowNum());
	}
	/**
	 * 添加服务到context中去,供模板调用
	 */
	public static void addService(String key,Object service){
		addValue(key, service);
	}
	/**
	 * 用key从值栈中取出值
	 * @param key
	 * @return
	 */
	public static Object getValue(String key){
		return getContext().findValue(key);
	}
	/**
	 * 向值栈中添加值
	 * @param key
	 * @param value
	 */
	public static void addValue(String key,Object value){
		getContext().set(key, value);
	}

	/**
	 * 注册标签包
	 * @param packageName
	 */
	public static synchronized void registerTagPackage(String packageName){
		// Synchronized because the package map is shared by all threads.
		ExcelParser.tagPackageMap.put(packageName, packageName);
	}
	/**
	 * 获得线程变量值栈
	 * @return
	 */
	public static OgnlValueStack getContext(){
		return context.get();
	}
	/**
	 * 判断值类型是否可以显示在HSSFCell中
	 * @param value
	 * @return
	 */
	public static boolean isCanShowType(Object value){
		if(null==value)return false;
		// Matches exact class names, so subclasses such as java.sql.Date do not pass. Long and
		// Short are not in the list either.
		String valueType=value.getClass().getName();
		if(
			"java.lang.String".equals(valueType)
			|| "java.lang.Double".equals(valueType)
			|| "java.lang.Integer".equals(valueType)
			|| "java.lang.Boolean".equals(valueType)
			|| "java.sql.Timestamp".equals(valueType)
			|| "java.util.Date".equals(valueType)

			|| "java.lang.Byte".equals(valueType)
			|| "java.math.BigDecimal".equals(valueType)
			|| "java.math.BigInteger".equals(valueType)
			||"java.lang.Float".equals(valueType)||
				value.getClass().isPrimitive()
		)return true;
		else return false;
	}
	private static void write(HSSFWorkbook wb, OutputStream out) throws IOException {
		Boolean workbookProtect;
		try{
			// A missing value, or one that is not a Boolean, leaves protection off.
			workbookProtect=(Boolean)getValue(WORKBOOK_PROTECT);
			if(workbookProtect==null)workbookProtect=Boolean.FALSE;
		}catch(ClassCastException e){
			workbookProtect=Boolean.FALSE;
		}
		if(workbookProtect){
			String password=(String)getValue(WORKBOOK_PROTECT_PASSWORD);
			// Without a configured password, a fixed fallback password is used.
			if(password==null)password="default";
			// Protection is applied per sheet after parsing, so a single-sheet export protects
			// only the sheet that is kept.
			for(int i=0;i<wb.getNumberOfSheets();i++){
				wb.getSheetAt(i).protectSheet(password);
			}
		}
		wb.write(out);
	}
}
