<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<link rel="stylesheet" href="${ctx}/webjars/datatables/1.9.4/media/css/jquery.dataTables.css">
<style>body{font-family:sans-serif;font-size:14px} table{border-collapse:collapse} td,th{padding:3px 8px} fieldset{margin:8px 0}</style>
<script src="${ctx}/webjars/jquery/1.11.3/jquery.min.js"></script>
<script src="${ctx}/webjars/datatables/1.9.4/media/js/jquery.dataTables.min.js"></script>
<script>
var ctx = '${ctx}';
// A DataTables 1.9 server-side grid over a query endpoint; params() gives the extra parameters.
function grid(sel, url, cols, params) {
	return $(sel).dataTable({bServerSide: true, bProcessing: true, bFilter: false, bSort: false,
		sAjaxSource: ctx + '/' + url, sServerMethod: 'POST',
		aoColumns: $.map(cols, function (c) { return typeof c === 'string' ? {mData: c, sDefaultContent: ''} : c; }),
		fnServerParams: function (aoData) {
			if (params) { $.each(params(), function (k, v) { aoData.push({name: k, value: v}); }); }
		}});
}
// Posts a JSON body.
function postJson(url, data, done) {
	$.ajax({url: ctx + '/' + url, type: 'POST', contentType: 'application/json;charset=UTF-8',
		data: JSON.stringify(data), dataType: 'json', success: done});
}
// Posts form parameters.
function post(url, data, done) {
	$.post(ctx + '/' + url, data, done, 'json');
}
// The fields of a form as an object.
function formData(sel) {
	var o = {};
	$.each($(sel).serializeArray(), function (i, f) { o[f.name] = f.value; });
	return o;
}
// the non-blank fields of an object (a blank number is left to the table's default)
function filled(o) { var r = {}; $.each(o, function (k, v) { if (v !== '' && v != null) r[k] = v; }); return r; }
// the sort images of a table's headers (up.png / down.png, written by the server) as ▲/▼ links
function sortLinks(sel) {
	$(sel + ' img').each(function () {
		$(this).replaceWith($('<a href="javascript:void(0)">').attr('onclick', $(this).attr('onclick'))
			.text($(this).attr('src').indexOf('up') >= 0 ? '▲' : '▼'));
	});
}
function show(ret) {
	alert(ret.message || ret.msg || JSON.stringify(ret));
}
</script>
<p><a href="${ctx}/index">返回菜单</a> | <a href="${ctx}/logout">退出</a></p>
