-- The print template of the sample reprint (struts.xml: reprint; file WEB-INF/xls/hello.xls).
insert into et_excel_template (code, name, catalog, status) values ('hello', 'Hello', 'sample', true) on conflict (code) do nothing;
