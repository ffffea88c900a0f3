-- 003 exceltemplate: print templates and the saved print results (reprint).
create table if not exists et_excel_template (
  code varchar(50) primary key,
  name varchar(200),
  catalog varchar(100),
  status boolean not null default true
);
create sequence if not exists seq_et_excel_result;
create table if not exists et_excel_result (
  id bigint primary key,
  code varchar(50),
  ctime timestamp,
  linkproperty1 varchar(200),
  linkproperty2 varchar(200),
  linkproperty3 varchar(200),
  linkproperty4 varchar(200),
  linkproperty5 varchar(200),
  linkproperty6 varchar(200),
  linkproperty7 varchar(200),
  linkproperty8 varchar(200),
  linkproperty9 varchar(200)
);
