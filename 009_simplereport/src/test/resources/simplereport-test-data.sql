-- Test reports T9R1 (three N7.2 columns, rows r1, r2 (dynamic), r3, extra item EX1, data source
-- bb_test_fill) and T9R2; re-runnable: the T9 rows are replaced.
delete from bb_record where bbid like 'T9%';
delete from bb_definition where id like 'T9%';
delete from bb_system where year in ('1919', '1920');
delete from bb_template where bbid like 'T9%';
delete from bb_datasource where bbid like 'T9%';
delete from bb_data_item where id between 9001 and 9099;
delete from bb_bbqb where bbid like 'T9%';
delete from bb_inner_relation where bbid like 'T9%';
delete from bb_xaxis_definition where bbid like 'T9%';
delete from bb_extitem_definition where bbid like 'T9%';
delete from bb_yaxis_definition where bbid like 'T9%';
delete from bb_xaxis_group where bbid like 'T9%';
delete from bb_matrix_mask where bbid like 'T9%';
insert into bb_system values ('1919', 'old'), ('1920', 'new');
insert into bb_definition (id, year, bh, bm, tbdw) values ('T9R1', '1920', 'T9R1', 'Test report one', 'Unit A'),
  ('T9R2', '1920', 'T9R2', 'Test report two', 'Unit B');
insert into bb_template (bbid, sfxsxh, topannotate, dataunit, viewtemplate, edittemplate)
  values ('T9R1', true, 'a<b
line2', 'yuan', 'T9R1_view.jsp', 'T9R1_edit.jsp');
insert into bb_datasource values ('T9R1', 'P', 'bb_test_fill');
insert into bb_data_item (id, bh, zbmc, datatype, datalength, dataprecision, dataunit, editable) values
  (9001, 'A1', 'Amount', 'N', 7, 2, 'yuan', true), (9002, 'A2', 'Count', 'N', 5, 0, null, true),
  (9003, 'A3', 'Sum', 'N', 7, 2, null, false), (9004, 'EX1', 'Note', 'C', 40, 0, null, true);
insert into bb_bbqb (id, bbid, qblx) values (9001, 'T9R1', 'Q'), (9002, 'T9R2', 'Y'), (9003, 'T9R2', 'Q');
insert into bb_inner_relation (id, relationtype, bbid, expression, xh) values
  (9001, 'C', 'T9R1', 'H3=H1+H2', 1), (9002, 'B', 'T9R1', 'H3==H1+H2', 1);
insert into bb_xaxis_definition (id, bbid, xh, dataitemid) values (9011, 'T9R1', 1, 9001), (9012, 'T9R1', 2, 9002),
  (9013, 'T9R1', 3, 9003);
insert into bb_extitem_definition (id, bbid, xh, dataitemid) values (9021, 'T9R1', 1, 9004);
insert into bb_yaxis_definition (id, bbid, name, dynamic) values (9031, 'T9R1', 'r1', false),
  (9032, 'T9R1', 'r2', true), (9033, 'T9R1', 'r3', false);
insert into bb_xaxis_group (id, bbid, parentitemid, childitemid) values (9041, 'T9R1', 9011, 9012);
insert into bb_matrix_mask (id, bbid, yaxisitemid, xaxisitemid, mask) values (9051, 'T9R1', 9031, 9013, '*');
-- the test's fill function: area 'bad' fails; else two rows and EX1 telling what it got
create or replace function bb_test_fill(p_recid varchar, p_qblx varchar, p_area varchar, p_start varchar,
  p_end varchar, out p_code integer, out p_msg varchar) as $$
begin
  if p_area = 'bad' then
    p_code := 1; p_msg := 'no data for ' || p_area; return;
  end if;
  insert into bb_matrix_data (recid, hh, xh, yaxisname, datavalues) values
    (p_recid, 1, 1, 'r1', '1|2|'), (p_recid, 2, 2, 'x', '3|4|'), (p_recid, 3, 3, 'r3', '');
  insert into bb_extra_data (recid, itembh, itemvalue) values
    (p_recid, 'EX1', p_qblx || ' ' || p_area || ' ' || p_start || '-' || p_end);
  p_code := 0;
end $$ language plpgsql;
